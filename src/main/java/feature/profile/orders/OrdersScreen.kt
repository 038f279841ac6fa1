/*
 * Builds the orders screen by handing a Hilt-provided OrdersViewModel to WidgetScreen, together
 * with the shared loading lambdas from OrdersScreenSingletons, a load-more callback and a top bar.
 * The top bar reads viewModel.state on each composition and picks one of two forms from
 * showSearchBar: a search header bound to the state's query, or the plain header with its search
 * part removed plus a search icon. The icons in the two forms call setRefreshing with opposite
 * values, so the view model's state decides which form shows next.
 */
package feature.profile.orders

import androidx.compose.material3.TextFieldDefaults
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.icons.DynamicIconFactory
import app.dynamictext.SearchHeaderUi
import app.model.LoadingWidget
import app.navigation2.BottomBarNavigation
import app.architecture.WidgetScreen
import app.ui.alert.AlertView
import app.ui.compose.AppIcon
import app.search.ThemeSpacers
import app.ui.theme.Color2 as ColorConstants
import app.theme.ColorDefaults

object OrdersScreen {

    @JvmStatic
    @Composable
    fun showScreen(screenView: AlertView, navController: NavController, navigator: BottomBarNavigation) {
        // hiltViewModel ties the instance to the current ViewModelStoreOwner, so recompositions
        // get the same OrdersViewModel.
        val viewModel: OrdersViewModel = hiltViewModel()
        // Can be null when no keyboard controller is available, hence the safe call when focus is
        // gained.
        val controller = LocalSoftwareKeyboardController.current
        val loadingType = LoadingWidget.LoadingType.ORDER_CARD_SKELETON
        val skeletonContent = OrdersScreenSingletons.skeletonContent
        val widgetContent = OrdersScreenSingletons.widgetContent

        // Reaching the end of the list asks the view model for the next page.
        val loadMore: (Int, Int) -> Unit = viewModel::listScrolled

        val screenContent: @Composable () -> Unit = {
            val state: OrdersUIState = viewModel.state
            if (state.showSearchBar) {
                val contentPadding = PaddingValues()
                // Container and indicator colours follow state.searchBackground and the cursor
                // uses the accent colour; every other slot set here, text colours included, is
                // transparent.
                val searchBarColors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Transparent,
                    unfocusedTextColor = Color.Transparent,
                    focusedContainerColor = state.searchBackground,
                    unfocusedContainerColor = state.searchBackground,
                    cursorColor = ColorDefaults.accent,
                    focusedIndicatorColor = state.searchBackground,
                    unfocusedIndicatorColor = state.searchBackground,
                    disabledTextColor = Color.Transparent,
                    errorTextColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    errorCursorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    disabledPlaceholderColor = Color.Transparent
                )

                // The second callback reads viewModel.state.query when it runs, not the query
                // captured in this composition, so it searches the latest value; gaining focus
                // shows the soft keyboard.
                SearchHeaderUi.showSearchHeader(
                    state.header, navController, viewModel.navigationHandler, navigator,
                    true, state.query,
                    contentPadding, searchBarColors, viewModel::search,
                    { viewModel.search(viewModel.state.query) },
                    { focused -> if (focused) controller?.show() },
                    trailingContent = {
                        // Trailing X icon; its click closes the search bar (setRefreshing(false)).
                        DynamicIconFactory.render(
                            modifier = Modifier.clickable(
                                onClick = { viewModel.setRefreshing(false) }
                            ),
                            icon = DynamicIconFactory.dynamicIcon(AppIcon.ICO_X)
                        )
                    }, color = null
                )
            } else {
                // copy(search = null) removes the search part from the header passed here, and a
                // null header stays null; the trailing lambda adds the search icon and a spacer.
                SearchHeaderUi.showHeaderContent(
                    state.header?.copy(search = null), navController, viewModel.navigationHandler, navigator
                ) {
                    DynamicIconFactory.render(
                        modifier = Modifier.clickable(
                            onClick = { viewModel.setRefreshing(true) }
                        ),
                        icon = DynamicIconFactory.tinted(
                            AppIcon.ICO_SEARCH, ColorConstants.GREEN_100
                        )
                    )
                    ThemeSpacers.spacerHeightF()
                }
            }
        }
        // The skeleton fills the screen during a full load and the top progress bar overlays it
        // otherwise; the view model serves both as viewModel and as dataSource.
        WidgetScreen(
            screenView = screenView,
            viewModel = viewModel,
            dataSource = viewModel,
            navController = navController,
            navigationHelper = navigator,
            fullScreenLoading = skeletonContent,
            overlayLoading = widgetContent,
            onLoadMore = loadMore,
            topBar = screenContent,
            nextPageLoading = loadingType
        )
    }
}
