/*
 * Renders the profile menu by passing a Hilt-provided ProfileMenuViewModel, as both view model and
 * data source, to the shared WidgetScreen, with no top bar, zero list padding and a header-derived
 * status bar colour.
 */
package selmenix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.ui.colors.ColorConverter

@Composable
fun ProfileMenuScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation
) {
    val vm: ProfileMenuViewModel = hiltViewModel()
    // Reads the header LiveData as Compose state; colorHeader stays null until a header with a
    // color arrives.
    val colorHeader = vm.getHeader().observeAsState().value?.color?.let {
        ColorConverter.toComposeColor(it)
    }

    WidgetScreen(
        screenView = screenView,
        viewModel = vm,
        dataSource = vm,
        navigationHelper = bottomBarNavigation,
        navController = navController,
        topBar = {},
        contentListPadding = PaddingValues(0.dp),
        statusBarColor = colorHeader,
    )
}
