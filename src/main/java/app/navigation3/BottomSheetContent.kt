package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.e_2
import app.availability.AvailabilityHost
import app.layout.BottomSheetScope

/**
 * The back stack entry is unused, so the sheet depends only on navController.
 */
fun bottomSheetContent(
    navController: e_2,
): @Composable BottomSheetScope.(NavBackStackEntry) -> Unit = {
    AvailabilityHost(navController = navController)
}
