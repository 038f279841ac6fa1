/*
 * Renders the TorveNor screen by passing a Hilt-provided TorveNorViewModel, the alert view, the
 * nav controller and the bottom bar navigation to the shared WidgetScreen composable, with a
 * remembered no-op as onNavigate.
 */
package app.torvenor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

@Composable
fun TorveNorScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation
) {
    // hiltViewModel returns the instance held by the current ViewModel store owner, so
    // recomposition reuses it.
    val viewModel = hiltViewModel<TorveNorViewModel>()
    WidgetScreen(
        viewModel = viewModel,
        screenView = screenView,
        // Remembered once so the callback instance stays stable across recompositions
        onNavigate = remember { {} },
        navController = navController,
        navigationHelper = bottomBarNavigation
    )
}
