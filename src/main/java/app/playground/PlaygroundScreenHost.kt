/*
 * Hosts the playground screen by getting the Hilt-provided PlaygroundViewModel and passing it to
 * the shared WidgetScreen, together with the alert view, the nav controller and the optional
 * bottom bar.
 */
package app.playground

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

@Composable
fun PlaygroundScreen(
    screenView: AlertView,
    navController: NavHostController,
    bottomBar: BottomBarNavigation?
) {
    val viewModel = hiltViewModel<PlaygroundViewModel>()
    WidgetScreen(
        screenView = screenView,
        navController = navController,
        navigationHelper = bottomBar,
        viewModel = viewModel,
    )
}
