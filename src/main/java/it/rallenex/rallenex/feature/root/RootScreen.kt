package it.rallenex.rallenex.feature.root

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
        val listener = NavController.OnDestinationChangedListener { controller, destination, _ ->
            (activity.navigationHandler as? NavigationHandler)
                ?.onDestinationChanged(destination.route, controller.previousBackStackEntry != null)
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
    ModalBottomSheetLayout(bottomSheetNavigator) {
        Scaffold(
            snackbarHost = { SnackbarHost(activity.viewModel.snackbarHostState) },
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
