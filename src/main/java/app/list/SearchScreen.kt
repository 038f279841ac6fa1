package app.list

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.dynamictext.SearchHeaderUi
import app.theme.ColorDefaults
import kotlinx.coroutines.delay

@Composable
fun SearchScreen(
    screenView: AlertView,
    navController: NavController,
    bottomNavigation: BottomBarNavigation?
) {
    // The same view model is passed as both viewModel and screenViewModel below.
    val viewModel: SearchViewModel = hiltViewModel()
    // headerUi may be null, and collection pauses while the lifecycle is below STARTED.
    val headerUi by viewModel.headerRepository.getHeader().collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Remembered so the header's text field keeps one FocusRequester across recompositions.
    val focusRequester = remember {
        FocusRequester()
    }
    WidgetScreen(
        screenView = screenView,
        navController = navController,
        bottomNavigation = bottomNavigation,
        viewModel = viewModel,
        screenViewModel = viewModel,
        emptyContent = SearchComposables.noopContent,
        initialContent = SearchComposables.widgetScreenContent,
        onRetry = { viewModel.onRetry() },
        searchHeader = {
            SearchHeaderUi.showSearchHeader(
                searchHeaderUi = headerUi,
                navController = navController,
                navigator = viewModel.navigator,
                bottomNavigation = bottomNavigation,
                autoFocus = false,
                text = viewModel.getState().query,
                searchTextChanged = { viewModel.searchTextChanged(it) },
                searchButtonClicked = { viewModel.searchButtonClicked() },
                focusChanged = { viewModel.searchFieldFocusChanged(it) },
                focusRequester = focusRequester
            )

            // Focus the search field once the header provides a placeholder.
            LaunchedEffect(headerUi) {
                // The effect restarts whenever headerUi changes, and a null header or an empty
                // placeholder skips focusing.
                headerUi?.search?.placeholder?.let {
                    if(it.isNotEmpty()) {
                        // If headerUi changes during this 250 ms wait, the effect is cancelled and
                        // focus is never requested.
                        delay(250)
                        focusRequester.requestFocus()
                    }
                }
            }
        },
        searchTrailingIcon = {
            if (viewModel.getState().isBarcodeVisible) {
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
