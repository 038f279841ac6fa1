/*
 * Picks between two sheet bodies by the mainHost value fixed at construction: 0 shows the modal
 * screen host, and every other value shows logout navigation.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.foundation.layout.ColumnScope
import app.modal.ModalScreenHost
import app.ui.logout.LogoutNavigation

class ConversationsListUiState(
    val navController: NavController,
    val mainHost: Int,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        // Two bottom sheets share this class; mainHost selects which one is shown.
        when (mainHost) {
            // A value such as 2 does not reach this branch; it falls through to logout like 1.
            0 -> {
                ModalScreenHost(navController)
            }

            else -> {
                // The second argument is always passed as null here.
                LogoutNavigation(navController, null)
            }
        }
    }
}
