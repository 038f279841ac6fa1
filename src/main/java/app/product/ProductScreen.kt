/*
 * Compose entry point for the product page. It gets the Hilt-provided ProductViewModel and hands
 * it to the shared WidgetScreen, sending item changes to itemChanged, which decides whether to
 * reload.
 */
package app.product

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.architecture.WidgetScreen

@Composable
fun ProductScreen(screenView: AlertView, navController: NavController, screenEvents: BottomBarNavigation) {
    val viewModel: ProductViewModel = hiltViewModel()
    WidgetScreen(
        screenView = screenView,
        viewModel = viewModel,
        navController = navController,
        navigationHelper = screenEvents,
        onItemChanged = viewModel::itemChanged,
    )
}
