/*
 * Screen destination content for the thank-you screen, carrying an alert view, a controller and an
 * optional bottom-bar route fixed at construction.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.animation.AnimatedContentScope

class ThankYouDestination(
    val state: app.ui.alert.AlertView,
    val navController: NavController,
    val route: app.navigation2.BottomBarNavigation?,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // When route is null, a fresh RouteClassifier is constructed on every invoke and passed as
        // the third argument.
        thankyou.ThankYouScreen(state, navController, route ?: app.navigation.RouteClassifier())
    }
}
