/*
 * Bundles the root view model with a controller so a dialog-style destination, whose lambda takes
 * only the entry, can show the widget dialog.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class RootFeatureContent(
    val rootState: it.rallenex.rallenex.feature.root.RootViewModel,
    val navController: NavController,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Both stored values pass through unchanged, in this order.
        app.ads.WidgetDialogScreen.WidgetDialog(rootState, navController)
    }
}
