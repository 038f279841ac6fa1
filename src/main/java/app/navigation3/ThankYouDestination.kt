package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.e_2
import app.scope.ComposeScope

/**
 * Alert state and the optional route are fixed at construction; a null route is passed on as is.
 */
class ThankYouDestination(
    val state: app.ui.alert.AlertView,
    val navController: e_2,
    val route: app.navigation2.BottomBarNavigation?,
) : @Composable (ComposeScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ComposeScope, backStackEntry: NavBackStackEntry) {
        thankyou.ThankYouScreen(state, navController, route)
    }
}
