package it.rallenex.rallenex.feature.root

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.NavHostHandler
import app.navigation.RootBottomBar
import app.navigation.RouteClassifier
import app.navigation.currentStore
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import app.navigation.tabRoute
import app.navigation2.BottomBarNavigation.Tab
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation2.NavigationHandler
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator

/**
 * The root activity's content: the nav graph (NavHostHandler) in a scaffold that carries the
 * root snackbar host, inside the sheet layout that shows the graph's bottom-sheet destinations.
 * The app starts on the init route, which fetches the init data and then moves on.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
fun RootScreen(activity: RootActivity) {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    activity.navController = navController
    DisposableEffect(navController) {
        // Keeps the navigator's current route and back-stack state in step with the controller.
        // The destination's store (or the hub's location) becomes the user's current one.
        val listener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
            val place = arguments?.let {
                runCatching { StoreArgs.navType.get(it, "storeArgs") ?: StoreHomeArgs.navType.get(it, "storeHomeArgs") ?: LocationArgs.navType.get(it, "locationArgs") }.getOrNull()
            }
            (activity.navigationHandler as? NavigationHandler)
                ?.onDestinationChanged(destination.route, controller.previousBackStackEntry != null, place)
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    // The bottom bar shows on the store screens while the navigator allows it; the selected tab is
    // the last tab route visited, and a tab opens that screen of the current store.
    val currentEntry by navController.currentBackStackEntryAsState()
    val route = currentEntry?.destination?.route
    var selectedTab by remember { mutableStateOf(Tab.HOME) }
    LaunchedEffect(route) {
        RouteClassifier.tabRoutes[route]?.let { selectedTab = it }
        // On the hub, Android 13 and later ask for notifications (not while a rationale is due).
        if (route == "hub?locationArgs={locationArgs}&tab={tab}&link={link}" && Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            !activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        ) activity.activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
    val barAllowed by ((activity.navigationHandler as? NavigationHandler)?.bottomBarVisible ?: MutableLiveData(true))
        .observeAsState(true)
    val cartCount by activity.viewModel.cartState.collectAsState(initial = 0)
    ModalBottomSheetLayout(bottomSheetNavigator) {
        Scaffold(
            snackbarHost = { SnackbarHost(activity.viewModel.snackbarHostState) },
            bottomBar = {
                RootBottomBar(
                    visible = route in RouteClassifier.storeRoutes && barAllowed != false,
                    selected = selectedTab,
                    cartCount = cartCount.toString().toIntOrNull() ?: 0,
                    onClick = { tab ->
                        // A product list names no store: the navigator's current one is taken.
                        val navigator = activity.navigationHandler as? NavigationHandler
                        (currentEntry?.currentStore() ?: navigator?.takeIf { it.currentStoreId().isNotEmpty() }
                            ?.let { StoreArgs(it.currentLocationId(), it.currentStoreId()) })?.let { store ->
                            activity.navigationHandler.navigateToRoute(tabRoute(tab, store))
                        }
                    },
                )
            },
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = "init?commonArgs={commonArgs}&link={link}",
                modifier = Modifier.padding(innerPadding).fillMaxSize(),
                route = "navigation_graph_root",
            ) {
                NavHostHandler(activity, navController, 0).invoke(this)
            }
        }
    }
}
