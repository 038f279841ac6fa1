/*
 * Builds the store list screen: WidgetScreen gets one Hilt-provided StoreListViewModel as both
 * view model and data source, reports scrolling back to it, and takes its loading visuals from the
 * state's skeleton type.
 */
package app.store.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

@Composable
fun DallaVelScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation,
) {
    val viewModel: StoreListViewModel = hiltViewModel()
    // nextPageLoading is read from the state when this composes, while full-screen loading calls
    // the skeleton's content with the current composer.
    WidgetScreen(
        screenView = screenView,
        viewModel = viewModel,
        dataSource = viewModel,
        navController = navController,
        onLoadMore = { itemCount, lastVisiblePosition -> viewModel.onListScrolled(itemCount, lastVisiblePosition) },
        navigationHelper = bottomBarNavigation,
        nextPageLoading = viewModel.state.skeletonType.nextPageLoading,
        fullScreenLoading = { viewModel.state.skeletonType.content(currentComposer, 0) }
    )
}
