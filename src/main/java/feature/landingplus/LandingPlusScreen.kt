/*
 * Hosts the landing-plus screen. It gets LandingPlusViewModel from Hilt and hands it to
 * WidgetScreen for rendering, along with the alert view, the nav controller and the optional
 * bottom bar navigation.
 */
@file:JvmName("LandingPlusScreen")

package feature.landingplus

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

@Composable
fun Content(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation?,
) {
    val viewModel = hiltViewModel<LandingPlusViewModel>()

    WidgetScreen(
        screenView = screenView,
        viewModel = viewModel,
        navController = navController,
        navigationHelper = bottomBarNavigation,
    )
}
