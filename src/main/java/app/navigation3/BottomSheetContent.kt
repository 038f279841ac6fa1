/*
 * Builds bottom sheet content that ignores its back stack entry and shows AvailabilityHost with
 * the given NavController.
 */
package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.availability.AvailabilityHost
import androidx.compose.foundation.layout.ColumnScope

fun bottomSheetContent(
    navController: NavController,
): @Composable ColumnScope.(NavBackStackEntry) -> Unit = {
    AvailabilityHost(navController = navController)
}
