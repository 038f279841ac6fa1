/*
 * Chooses, from a fixed integer, which of two bottom-sheet screens to compose; each instance
 * always renders the same screen, since mainHost is set once at construction.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.ColumnScope

class AreaOrClaimContent(
    val navController: NavHostController,
    val mainHost: Int,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        // Two bottom sheets share this class; mainHost selects which one is shown.
        when (mainHost) {
            // Only 0 selects the area-not-covered route; 1, -1 or any other value reaches the else
            // branch.
            0 -> {
                app.ui.content.AreaNotCoveredRoute(navController)
            }

            else -> {
                // Only the controller is passed on; the scope and entry go unused.
                app.claim.ClaimScreen(navController)
            }
        }
    }
}
