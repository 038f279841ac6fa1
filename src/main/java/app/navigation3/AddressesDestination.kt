/*
 * Wraps a NavController as a ColumnScope content lambda so a navigation graph can show the
 * addresses screen.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.foundation.layout.ColumnScope

class AddressesDestination(
    val navController: NavController,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        // Neither the scope nor the entry is forwarded to the screen.
        app.address3.AddressesScreen(navController)
    }
}
