/*
 * Shows the savings screen through the shared WidgetScreen. The Hilt view model is passed as both
 * view model and data source. Its skeleton choice supplies the full-screen and next-page
 * placeholders, and scroll ranges go to listScrolled.
 */
package app.savings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

@Composable
fun SavingsScreen(screenView: AlertView, navController: NavController, bottomBarNavigation: BottomBarNavigation) {
    val viewModel: SavingsViewModel = hiltViewModel()
    // state is backed by mutableStateOf, so reading it here makes this function recompose when the
    // view model replaces it.
    val uiState = viewModel.state
    WidgetScreen(
        screenView = screenView,
        viewModel = viewModel,
        dataSource = viewModel,
        navController = navController,
        navigationHelper = bottomBarNavigation,
        fullScreenLoading = { viewModel.state.skeletonType.content(currentComposer, 0) },
        onLoadMore = { firstIndex, lastIndex -> viewModel.listScrolled(firstIndex, lastIndex) },
        nextPageLoading = uiState.skeletonType.nextPageLoading,
    )
}
