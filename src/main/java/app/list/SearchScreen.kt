package app.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.dynamictext.SearchHeaderUi
import app.theme.ColorDefaults

@Composable
fun SearchScreen(
    screenView: AlertView,
    navController: NavController,
    bottomNavigation: BottomBarNavigation
) {
    // One view model serves the screen state and the widget actions.
    val viewModel: SearchViewModel = hiltViewModel()
    // headerUi may be null until the screen data brings a header.
    val headerUi by viewModel.getHeader().observeAsState()
    val context = LocalContext.current
    WidgetScreen(
        screenView = screenView,
        navController = navController,
        navigationHelper = bottomNavigation,
        viewModel = viewModel,
        fullScreenLoading = { Column { SearchComposables.widgetScreenContent(this) } },
        topBar = {
            SearchHeaderUi.showSearchHeader(
                header = headerUi,
                navController = navController,
                navigationHandler = viewModel.navigationHandler,
                navigationHelper = bottomNavigation,
                query = viewModel.state.query,
                onQueryChange = { viewModel.searchTextChanged(it) },
                onSearchClick = { viewModel.searchButtonClicked() },
                // The screen keeps no focus state of its own.
                onFocusChange = {}
            )
        },
        floatingActionButton = {
            if (viewModel.state.isBarcodeVisible) {
                // Keyed on context and viewModel so the handler is rebuilt only when they change.
                // Action 0 starts the barcode scan.
                FloatingActionButton(
                    onClick = remember(context, viewModel) { SearchActionHandler(0, context, viewModel) },
                    shape = CircleShape,
                    containerColor = ColorDefaults.accent,
                    content = SearchComposables.searchIconContent
                )
            }
        }
    )
}
