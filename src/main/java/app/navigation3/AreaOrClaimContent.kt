package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.e_2
import app.layout.BottomSheetScope

class AreaOrClaimContent(
    val navController: e_2,
    val mainHost: Int,
) : @Composable (BottomSheetScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: BottomSheetScope, backStackEntry: NavBackStackEntry) {
        // Two bottom sheets share this class; mainHost selects which one is shown.
        when (mainHost) {
            0 -> {
                app.ui.content.AreaNotCoveredScreen(navController)
            }

            else -> {
                // Every mainHost except 0 opens the claim screen; 0 alone shows the
                // area-not-covered screen.
                app.claim.ClaimScreen(navController)
            }
        }
    }
}
