package feature.profile.orders

import V.p1_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.auth.AuthCallbackDispatcher
import app.ui.icons.DynamicIconFactory
import app.dynamictext.SearchHeaderUi
import app.forgotpassword.ScreenAction
import app.model.LoadingWidget
import app.navigation2.BottomBarNavigation
import app.architecture.WidgetScreen
import app.ui.alert.AlertView
import app.ui.compose.AppIcon
import app.search.ThemeSpacers
import app.ui.theme.Color2 as ColorConstants
import app.theme.ColorDefaults
import checkout.CheckoutActionSupplier

object OrdersScreen {

    @JvmStatic
    @Composable
    fun showScreen(screenView: AlertView, navController: NavController, navigator: BottomBarNavigation) {
        // hiltViewModel scopes the view model to the current back-stack entry, so recomposition
        // reuses the same instance.
        val viewModel: OrdersViewModel = hiltViewModel()
        val controller = LocalSoftwareKeyboardController.current
        val loadingType = LoadingWidget.LoadingType.ORDER_CARD_SKELETON
        val skeletonContent = OrdersScreenSingletons.skeletonContent
        val widgetContent = OrdersScreenSingletons.widgetContent

        // Back presses reach the view model through this listener.
        val backAction = BirthDateBackspaceListener(viewModel)

        // State is read each time this content composes, so the header switches whenever
        // showSearchBar changes.
        val screenContent: @Composable () -> Unit = {
            val state: OrdersUIState = viewModel.state
            if (state.showSearchBar) {
                val contentPadding = PaddingValues()
                // The only visible colours are state.searchBackground and the accent. Every other
                // slot is transparent, so the bar blends into the header.
                val searchBarColors = p1_2.d(
                    Color.Transparent,
                    Color.Transparent,
                    state.searchBackground,
                    state.searchBackground,
                    ColorDefaults.accent,
                    state.searchBackground,
                    state.searchBackground,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent,
                    Color.Transparent
                )

                // The submit callback reads the query through getState() again instead of using
                // the captured state, so it searches the latest text.
                SearchHeaderUi.showSearchHeader(
                    state.header, navController, viewModel.navigationHandler, navigator,
                    true, state.query,
                    contentPadding, searchBarColors, viewModel::search,
                    { viewModel.search(viewModel.state.query) },
                    AuthCallbackDispatcher(controller, 5), null,
                    {
                        // Trailing X icon; its click is passed to the view model through
                        // ScreenAction.
                        DynamicIconFactory.render(
                            modifier = Modifier.clickable(
                                onClick = ScreenAction(viewModel, 6)
                            ),
                            icon = DynamicIconFactory.dynamicIcon(AppIcon.ICO_X)
                        )
                    }, null
                )
            } else {
                // search is cleared only on the copy, so this branch draws no search field and
                // state.header itself stays unchanged. A null header stays null.
                SearchHeaderUi.showHeaderContent(
                    state.header?.copy(search = null), navController, viewModel.navigationHandler, navigator
                ) {
                    DynamicIconFactory.render(
                        modifier = Modifier.clickable(
                            onClick = CheckoutActionSupplier(viewModel, 2)
                        ),
                        icon = DynamicIconFactory.tinted(
                            AppIcon.ICO_SEARCH, ColorConstants.GREEN_100
                        )
                    )
                    ThemeSpacers.spacerHeightF()
                }
            }
        }
        // The view model serves as both the event source and the event handler.
        WidgetScreen(
            alertView = screenView,
            screenEvent = viewModel,
            screenEventHandler = viewModel,
            navController = navController,
            navigator = navigator,
            loadingPlaceholder = skeletonContent,
            topBarLoadingIndicator = widgetContent,
            onBackClick = backAction,
            screenContent = screenContent,
            loadingType = loadingType
        )
    }
}
