package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.e_2
import app.layout.BottomSheetScope

/**
 * Bottom-sheet destination passing navController and null; sheet scope and back stack entry are
 * unused.
 */
class AddressesDestination(
    val navController: e_2,
) : @Composable (BottomSheetScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: BottomSheetScope, backStackEntry: NavBackStackEntry) {
        app.address3.AddressesScreen(navController, null)
    }
}
