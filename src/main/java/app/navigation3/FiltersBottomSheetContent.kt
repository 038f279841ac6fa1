/*
 * Builds bottom sheet content that, by kind, shows either a filters screen read from the
 * filtersArgs argument or LocaleScreen; unreadable filters make the sheet close itself.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.debug.language.LocaleScreen
import app.filters2.FiltersScreen
import androidx.compose.foundation.layout.ColumnScope
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FiltersArgs

// kind selects which of the two sheets this content renders
fun filtersBottomSheetContent(
    navController: NavController,
    kind: Int,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    when (kind) {
        0 -> {
            val argsString = navBackStackEntry.arguments?.getString("filtersArgs")
            // Null when the key is absent, decode returns null, or the decoded args have no
            // filters.
            val filters = argsString?.let { FiltersArgs.navType.decode(it)?.filters }
            if (filters != null) {
                FiltersScreen(navController = navController, filters = filters, null)
            } else {
                // Nothing to show without filters: close the sheet
                LaunchedEffect(navBackStackEntry) {
                    // The effect runs once per entry, and popping only while this entry is on top
                    // avoids removing some other destination if the sheet was already left.
                    if (navController.currentBackStackEntry == navBackStackEntry) navController.popBackStack()
                }
            }
        }

        else -> LocaleScreen(navController = navController)
    }
}
