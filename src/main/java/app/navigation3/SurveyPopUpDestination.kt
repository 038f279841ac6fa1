package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.e_2
import app.layout.BottomSheetScope

/**
 * Bottom-sheet destination; sheet scope and entry are unused, only navController reaches the
 * screen.
 */
class SurveyPopUpDestination(
    val navController: e_2,
) : @Composable (BottomSheetScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: BottomSheetScope, backStackEntry: NavBackStackEntry) {
        survey.popup.SurveyPopUpScreen(navController)
    }
}
