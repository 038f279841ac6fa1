/*
 * Entry point for the Plus thank-you screen: it hands the AlertView, the nav controller and the
 * optional bottom bar navigation to WidgetScreen with a Hilt-provided PlusThankYouViewModel.
 */
package app.plus.thankyou

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

@Composable
fun PlusThankYouScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation?,
) =
    WidgetScreen(

        screenView = screenView,
        viewModel = hiltViewModel<PlusThankYouViewModel>(),
        navController = navController,
        navigationHelper = bottomBarNavigation,
    )
