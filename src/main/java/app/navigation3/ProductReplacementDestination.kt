/*
 * Screen destination content that hosts the product replacement screen, passing it the stored
 * controller while the animation scope and entry go unused.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.animation.AnimatedContentScope

class ProductReplacementDestination(
    val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        app.cart.replacement.ProductReplacementScreenHost(
            navController,
        )
    }
}
