/*
 * Adapts a NavHostController into a bottom-sheet content lambda whose invoke shows the add-address
 * modal screen.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.ColumnScope

class AddAddressModalDestination(
    val navController: NavHostController,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        // The ColumnScope and back-stack entry are ignored; the screen receives only the
        // controller.
        app.address4.AddAddressModalScreen(navController)
    }
}
