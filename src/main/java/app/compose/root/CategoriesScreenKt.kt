/*
 * Opens the categories screen by getting a CategoriesViewModel from Hilt and passing it, with the
 * alert view, nav controller and bottom bar, to the shared WidgetScreen.
 */
package app.compose.root

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

@Composable
fun CategoriesRoute(
    screenView: AlertView,
    navController: NavController,
    bottomBar: BottomBarNavigation
) {
    // hiltViewModel binds the instance to the current ViewModelStoreOwner, normally the back-stack
    // entry, whose arguments fill the SavedStateHandle that the view model reads.
    val viewModel = hiltViewModel<CategoriesViewModel>()
    WidgetScreen(
        screenView = screenView,
        navController = navController,
        navigationHelper = bottomBar,
        viewModel = viewModel,
        // The categories placeholder stands in for the screen while it first loads.
        fullScreenLoading = { CategoriesPlaceholder() }
    )
}
