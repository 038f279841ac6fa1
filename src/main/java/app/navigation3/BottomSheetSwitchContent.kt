/*
 * Builds bottom sheet content that picks one of two composables by kind and passes the
 * NavController to each; the back stack entry is ignored.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.compose.AvailabilityNavHost
import app.environment.environmentDialog
import androidx.compose.foundation.layout.ColumnScope

// kind selects which of the two sheets this content renders
fun bottomSheetSwitchContent(
    navController: NavController,
    kind: Int,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    when (kind) {
        // Any kind other than 0 falls through to AvailabilityNavHost.
        0 -> environmentDialog(navController = navController)

        else -> AvailabilityNavHost(navController = navController)
    }
}
