/*
 * Shows the search page as a WidgetScreen driven by a Hilt-provided SearchViewModel. The header's
 * query field shows state.query and sends text changes and search clicks to the view model. Widget
 * item changes go through a ClickHandler with code 1. The floating button appears only while
 * isBarcodeVisible is true and starts a barcode scan through SearchActionHandler code 0. Once a
 * header arrives with a non-empty placeholder, the search field is focused after a short delay.
 */
package app.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import app.architecture.WidgetScreen
import app.checkout.ui.ClickHandler
import app.navigation2.BottomBarNavigation
import app.ui.alert.AlertView
import app.dynamictext.SearchHeaderUi
import app.theme.ColorDefaults
import kotlinx.coroutines.delay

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
    // The context is captured here because the scan handler needs it to start the scanner client.
    val context = LocalContext.current
    // Remembering keeps one FocusRequester across recompositions, so the one attached through the
    // header is the one the effect below asks for focus.
    val focusRequester = remember {
        FocusRequester()
    }
    // fullScreenLoading wraps the indicator in a Column to give it the ColumnScope receiver it
    // needs.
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
                onFocusChange = {},
                focusRequester = focusRequester
            )

            // Focus the search field once the header provides a placeholder.
            LaunchedEffect(headerUi) {
                // A null header, search section or placeholder skips focusing, and so does an
                // empty placeholder "".
                headerUi?.search?.placeholder?.let {
                    if(it.isNotEmpty()) {
                        // If headerUi changes during this 250 ms wait, LaunchedEffect cancels this
                        // coroutine and starts a new one, so focus is requested only for the
                        // latest header.
                        delay(250)
                        focusRequester.requestFocus()
                    }
                }
            }
        },
        // The widgets' item changes: "clear recent searches" removes them and reloads the page.
        onItemChanged = remember(viewModel) { ClickHandler(viewModel, 1) },
        floatingActionButton = {
            if (viewModel.state.isBarcodeVisible) {
                // Keyed on context and viewModel, the handler stays the same instance while both
                // are unchanged, so onClick keeps a stable value across recompositions.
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
