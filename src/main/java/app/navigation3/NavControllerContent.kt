/*
 * Takes only a back-stack entry, not a scope, and composes the click-and-collect content with the
 * stored controller.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class NavControllerContent(
    val navController: NavController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        app.clickcollect.ui.Content(navController)
    }
}
