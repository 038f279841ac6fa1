/*
 * Shows the payment history screen: it gets the Hilt view model and passes it, with the alert
 * view, navigation controller and bottom bar, to the shared widget screen.
 */
package paymenthistory

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

object PaymentHistoryScreen {
    @Composable
    fun Content(
        screenView: AlertView,
        navController: NavController,
        bottomBar: BottomBarNavigation
    ) {
        // Recompositions reuse the same instance from the current view model store owner.
        val viewModel = hiltViewModel<PlusPaymentHistoryViewModel>()
        WidgetScreen(
            viewModel = viewModel,
            screenView = screenView,
            navController = navController,
            navigationHelper = bottomBar,
        )
    }
}
