package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.e_2
import app.scope.ComposeScope

/**
 * Screen destination; scope and back stack entry are ignored, only navController is forwarded.
 */
class EdenredAuthDestination(
    val navController: e_2,
) : @Composable (ComposeScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ComposeScope, backStackEntry: NavBackStackEntry) {
        app.checkout.edenred.EdenredAuthScreen(navController)
    }
}
