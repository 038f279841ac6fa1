package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.e_2
import app.compose.AvailabilityNavHost
import app.environment.environmentDialog
import app.layout.BottomSheetScope

// kind selects which of the two sheets this content renders
fun bottomSheetSwitchContent(
    navController: e_2,
    kind: Int,
): @Composable BottomSheetScope.(NavBackStackEntry) -> Unit = {
    when (kind) {
        // Only kind 0 shows environmentDialog. Every other value, negatives included, falls
        // through to AvailabilityNavHost.
        0 -> environmentDialog(navController = navController)

        else -> AvailabilityNavHost(navController = navController)
    }
}
