/*
 * Wraps a NavController as a ColumnScope content lambda that shows the manual product price
 * screen, ignoring the scope and entry.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.foundation.layout.ColumnScope

class ManualProductPriceDestination(
    val navController: NavController,
) : @Composable (ColumnScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, backStackEntry: NavBackStackEntry) {
        manual.productprice.ManualProductPriceScreen(navController)
    }
}
