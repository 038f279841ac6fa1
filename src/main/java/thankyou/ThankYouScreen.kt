/*
 * Shows the thank-you screen by obtaining ThankYouViewModel from Hilt and handing it, with the
 * alert view, nav controller and bottom-bar navigation, to the shared WidgetScreen.
 */
package thankyou

import app.ui.alert.AlertView
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation

@Composable
fun ThankYouScreen(screenView: AlertView, navController: NavController, navigation: BottomBarNavigation,
) {
    val vm: ThankYouViewModel = hiltViewModel()
    WidgetScreen(
        viewModel = vm,
        screenView = screenView,
        navController = navController,
        navigationHelper = navigation,
    )
}
