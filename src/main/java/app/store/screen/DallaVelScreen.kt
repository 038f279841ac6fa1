package app.store.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView

/**
 * Both the nextPage and emptyScreen arguments cast the view model's state to DallaVelUiState,
 * so any other state type throws ClassCastException.
 */
@Composable
fun DallaVelScreen(
    screenView: AlertView,
    navController: NavController,
    bottomBarNavigation: BottomBarNavigation,
) {
    val viewModel: StoreListViewModel = hiltViewModel()
    // The listener is remembered against the view model and is rebuilt only when the view model
    // instance changes.
    WidgetScreen(
        screenView = screenView,
        interactionSource = viewModel,
        retryInteractionSource = viewModel,
        navController = navController,
        dynamic = remember(viewModel) { BirthDateBackspaceListener(viewModel) },
        bottomBarNavigation = bottomBarNavigation,
        nextPage = (viewModel.state as DallaVelUiState).skeletonType.nextPageLoading,
        emptyScreen = { (viewModel.state as DallaVelUiState).skeletonType.content() }
    )
}
