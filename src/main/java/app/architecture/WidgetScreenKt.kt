/*
 * Builds a widget screen in Compose. WidgetScreen reads the header, pinned item, body widgets and
 * footer from the data source's LiveData, reads loading and event state from the view model, and
 * passes them to ScreenWidgetContent, which lays them out in a Scaffold. View-model flows reach
 * the AlertView through CollectSideEffects, which collects only while the lifecycle is at least at
 * the given state. Message and modal-link LiveData go through HandleModalLinks. The screen's
 * loading mode selects one of four displays: a full-screen replacement, a body skeleton, an
 * overlay or a next-page indicator. scrollToWidget sets highlightedWidget after scrolling, and the
 * body clears it through highlightAnimationEnded.
 */
package app.architecture

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import app.screendata.ScreenDataDelegate as WidgetScreenDataSource
import app.navigation2.AppNavigator as NavigationHandler
import app.navigation2.BottomBarNavigation as NavigationHelper
import app.ui.alert.AlertView
import app.ui.colors.AppColors
import app.model.LoadingWidget
import app.ui.theme.LocalAppTheme
import app.ui.composables.ScreenEventBus.ScreenEvent as WidgetEvent
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Sends each value of the view model's sharedMessageFlow to screenView.onModalLink, together with
 * the view model's navigationHandler and the optional onNavigate callback.
 */
@Composable
internal fun <T : ScreenUiState> ObserveNavigationEffects(
    viewModel: BaseWidgetScreenViewModel<T>,
    screenView: AlertView,
    onNavigate: (() -> Unit)?,
) {
    CollectSideEffects(viewModel.sharedMessageFlow) { screenView.onModalLink(it, viewModel.navigationHandler, onNavigate) }
}

/**
 * Sends each widget event to screenView.onWidgetEvent with the caller's callbacks and
 * scrollToWidget, so an event handler can scroll the grid and ask for a highlight.
 */
@Composable
internal fun ScrollToWidgetEffects(
    viewModel: BaseWidgetScreenViewModel<*>,
    screenView: AlertView,
    onAction: ((WidgetEvent) -> Unit)?,
    onScreenData: ((ScreenData) -> Unit)?,
    onText: ((CharSequence) -> Unit)?,
    scrollToWidget: (Int, Boolean, String) -> Unit,
) {
    CollectSideEffects(viewModel.widgetEventFlow) { event ->
        screenView.onWidgetEvent(event, viewModel, onAction, onScreenData, onText, scrollToWidget)
    }
}

/**
 * Stateless layout: the top bar slot is built by WidgetScreenTopBar from the header, pinned
 * toolbar widget and navigation objects, and the content slot is WidgetScreenBody, which receives
 * the Scaffold's inner padding so the body is not drawn under the bar.
 */
@Composable
internal fun ScreenWidgetContent(
    enabled: Boolean = true,
    hasToolbar: Boolean,
    verticalGridModifier: BoxWithConstraintsScope.() -> Modifier,
    contentListPadding: PaddingValues,
    columns: Int,
    gridSpacing: Dp,
    header: Header?,
    toolbar: Widget?,
    body: List<Widget>,
    footer: Widget?,
    bodyListState: LazyGridState,
    navController: androidx.navigation.NavController,
    navigationHandler: NavigationHandler,
    navigationHelper: NavigationHelper?,
    highlightedWidget: String?,
    highlightAnimationEnded: () -> Unit,
    isNextPageLoading: Boolean,
    topBar: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    toolbarHeight: Dp,
    toolbarActions: @Composable RowScope.() -> Unit,
    floatingActionButton: (@Composable () -> Unit)? = null,
    loadingContent: (@Composable () -> Unit)? = null,
    overlayContent: @Composable BoxScope.() -> Unit,
    nextPageLoading: LoadingWidget.LoadingType,
    onWidgetScreenAction: (UiAction) -> Unit,
) {
    // A null floatingActionButton gives an empty slot rather than no slot, so the Scaffold is
    // always built the same way.
    Scaffold(
        topBar = {
            WidgetScreenTopBar(
                header,
                toolbar,
                toolbarHeight,
                topBar,
                onWidgetScreenAction,
                navController,
                navigationHandler,
                navigationHelper,
                toolbarActions,
            )
        },
        floatingActionButton = { floatingActionButton?.invoke() },
    ) { innerPadding ->
        WidgetScreenBody(
            innerPadding,
            hasToolbar,
            overlayContent,
            bottomContent,
            enabled,
            loadingContent,
            columns,
            verticalGridModifier,
            bodyListState,
            contentListPadding,
            body,
            nextPageLoading,
            isNextPageLoading,
            onWidgetScreenAction,
            highlightAnimationEnded,
            highlightedWidget,
            footer,
        )
    }
}

@Composable
fun HandleModalLinks(
    dataSource: WidgetScreenDataSource,
    screenView: AlertView,
    viewModel: BaseWidgetScreenViewModel<*>,
    onMessage: ((CharSequence) -> Unit)?,
) {
    // observeAsState yields null until the LiveData first emits, so nothing is shown or navigated
    // before then.
    val message by dataSource.getMessageEvent().observeAsState()
    val modalLink by dataSource.getModalLink().observeAsState()
    // The handler is remembered with onMessage and screenView as keys, so it is rebuilt only when
    // either one changes. A caller's onMessage replaces showMessage entirely.
    message?.let { event ->
        val handler = remember(onMessage, screenView) {
            { text: CharSequence ->
                if (onMessage != null) onMessage(text) else screenView.showMessage(text)
            }
        }
        event.handleContent(handler, false)
    }
    // With modalLink as the key, navigation runs once for each new modalLink value rather than on
    // every recomposition. A value whose link is null is skipped.
    modalLink?.link?.let { link -> LaunchedEffect(modalLink) { viewModel.navigationHandler.navigateWithArgs(link) } }
}

/**
 * Collects a flow of one-off effects in a way that respects the lifecycle.
 */
@Composable
fun <T> CollectSideEffects(
    sideEffectFlow: Flow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // With the flow as the key, passing a different flow instance cancels the old collection and
    // starts a new one.
    LaunchedEffect(sideEffectFlow) {
        // repeatOnLifecycle cancels the collect block when the lifecycle drops below
        // lifecycleState (STARTED by default) and starts it again when the lifecycle returns to
        // that state.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            sideEffectFlow.collect { collector(it) }
        }
    }
}

/**
 * Entry point for a widget screen. dataSource defaults to the view model itself. statusBarColor
 * defaults to the tab state that navigationHelper reports for the current destination, and is null
 * when there is no helper.
 */
@Composable
fun <T : ScreenUiState> WidgetScreen(
    body: LiveData<List<Widget>>? = null,
    enabled: Boolean = true,
    bodyListState: LazyGridState = rememberLazyGridState(),
    verticalGridModifier: BoxWithConstraintsScope.() -> Modifier = { Modifier },
    contentListPadding: PaddingValues = PaddingValues(0.dp),
    screenView: app.ui.alert.AlertView,
    viewModel: BaseWidgetScreenViewModel<T>,
    dataSource: WidgetScreenDataSource = viewModel,
    navController: androidx.navigation.NavController,
    navigationHelper: app.navigation2.BottomBarNavigation?,
    fullScreenLoading: (@Composable () -> Unit)? = null,
    bodyAndFooterLoading: (@Composable () -> Unit)? = null,
    overlayLoading: (@Composable BoxScope.() -> Unit)? = null,
    onMessage: ((CharSequence) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onAction: ((WidgetEvent) -> Unit)? = null,
    onScreenData: ((ScreenData) -> Unit)? = null,
    onText: ((CharSequence) -> Unit)? = null,
    onLoadMore: ((Int, Int) -> Unit)? = null,
    onNavigate: (() -> Unit)? = null,
    topBar: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    toolbarHeight: Dp = LocalAppTheme.current.dimensions.toolbarHeight,
    toolbarActions: @Composable RowScope.() -> Unit = {},
    floatingActionButton: (@Composable () -> Unit)? = null,
    nextPageLoading: LoadingWidget.LoadingType = LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON,
    statusBarColor: Color? = navigationHelper?.getTabState(navController.currentDestination),
    onItemChanged: ((app.ui.composables.ScreenUpdateListener.UpdateType) -> Unit)? = null,
) {
    // Grid columns and spacing come from rememberGridLayout. Only columns is used for the layout
    // here.
    val (columns, gridSpacing) = rememberGridLayout()
    val scope = rememberCoroutineScope()
    // derivedStateOf recomputes the collapsing height only when the grid's scroll state changes.
    // It is used only when the caller passes a toolbarHeight of 0.dp.
    val scrolledToolbarHeight by remember { derivedStateOf { collapsingToolbarHeight(bodyListState) } }
    var highlightedWidget by remember { mutableStateOf<String?>(null) }
    val state = viewModel.state
    val header by dataSource.getHeader().observeAsState()
    val toolbar by dataSource.getPinnedItem().observeAsState()
    // A caller-supplied body replaces the data source's items. A null list becomes empty, and the
    // initial value is an empty list, so widgets is never null.
    val widgets by (body ?: dataSource.getItems()).map { it.orEmpty() }.observeAsState(emptyList())
    val footer by dataSource.getFooterItem().observeAsState()

    HandleModalLinks(dataSource, screenView, viewModel, onMessage)
    ObserveNavigationEffects(viewModel, screenView, onNavigate)

    // Scrolls to the widget at the given index and, if requested, marks it as highlighted
    val scrollToWidget: (Int, Boolean, String) -> Unit = remember(scope, bodyListState) {
        { index, highlight, widgetId ->
            scope.launch {
                // animateScrollToItem suspends until the scroll animation ends, so the highlight
                // is set only once the target item has been scrolled to.
                bodyListState.animateScrollToItem(index)
                if (highlight) {
                    highlightedWidget = widgetId
                }
            }
        }
    }
    ScrollToWidgetEffects(viewModel, screenView, onAction.withItemChanges(onItemChanged), onScreenData, onText, scrollToWidget)
    viewModel.ObserveWidgetActions()

    // The state's pending events are consumed one at a time: a failure goes to onError (else
    // showError), an error answer's message to onMessage (else showMessage).
    LaunchedEffect(state.items) {
        // Because the key is state.items, the effect runs again whenever the items change. An
        // error answer with a null error text is shown as an empty string. As with the loading
        // fallbacks, showError and showMessage run only when the matching callback is null.
        when (val event = viewModel.consumeEvent(state.items)) {
            is FailureEvent.ThrowableFailure -> onError?.invoke(event.error) ?: screenView.showError(event.error)
            is ErrorResponseEvent.ErrorResponseFailure -> event.errorModel.error.orEmpty().let { onMessage?.invoke(it) ?: screenView.showMessage(it) }
            else -> Unit
        }
    }

    val lastVisibleIndex by remember {
        // Reads 0 when no grid item is visible.
        derivedStateOf { bodyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
    }
    // Paging is triggered only when the caller supplies onLoadMore and there is at least one
    // widget.
    if (onLoadMore != null && widgets.isNotEmpty()) {
        LaunchedEffect(lastVisibleIndex) {
            // The trigger fires when the last widget becomes visible. For example, with 20
            // widgets, lastVisibleIndex reaching 19 calls onLoadMore(20, 19). Since the key is the
            // index, the call is not repeated while the index stays at 19.
            if (lastVisibleIndex == widgets.size - 1) {
                onLoadMore(widgets.size, lastVisibleIndex)
            }
        }
    }

    // header?.color is a key although this block never reads it, so the colour is set again
    // whenever the header's theme changes.
    LaunchedEffect(state.loading, header?.color, statusBarColor) {
        // Full-screen loading forces AppColors.LoadingStatusBar. Otherwise statusBarColor is
        // passed on, even when it is null.
        val color = if (state.loading && state.screenLoadingType == ScreenLayout.LayoutMode.FULL_SCREEN) {
            AppColors.LoadingStatusBar
        } else {
            statusBarColor
        }
        (screenView as? app.root.AuthCallbacks)?.updateStatusBarColor(color)
    }

    if (state.loading && state.screenLoadingType == ScreenLayout.LayoutMode.FULL_SCREEN) {
        // invoke() on a non-null lambda yields Unit, so setLoading(true) runs only when
        // fullScreenLoading is null. In this branch the whole Scaffold is replaced.
        fullScreenLoading?.invoke() ?: screenView.setLoading(true)
    } else {
        // Body-and-footer loading uses the caller's content, or WidgetSkeleton when there is none.
        // In every other mode the content is null and the body draws the widgets.
        val loadingContent: (@Composable () -> Unit)? =
            if (state.loading && state.screenLoadingType == ScreenLayout.LayoutMode.BODY_AND_FOOTER) {
                bodyAndFooterLoading ?: { WidgetSkeleton() }
            } else {
                null
            }
        // The state's loading mode is turned into separate flags here, so that exactly one loading
        // display matches the current screenLoadingType.
        ScreenWidgetContent(
            enabled = enabled,
            hasToolbar = toolbar != null,
            verticalGridModifier = verticalGridModifier,
            contentListPadding = contentListPadding,
            columns = columns,
            gridSpacing = gridSpacing,
            header = header,
            toolbar = toolbar,
            body = widgets,
            footer = footer,
            bodyListState = bodyListState,
            navController = navController,
            navigationHandler = viewModel.navigationHandler,
            navigationHelper = navigationHelper,
            highlightedWidget = highlightedWidget,
            highlightAnimationEnded = { highlightedWidget = null },
            isNextPageLoading = state.loading && state.screenLoadingType == ScreenLayout.LayoutMode.NEXT_PAGE,
            topBar = topBar,
            bottomContent = bottomContent,
            toolbarHeight = if (toolbarHeight == 0.dp) scrolledToolbarHeight else toolbarHeight,
            toolbarActions = toolbarActions,
            floatingActionButton = floatingActionButton,
            loadingContent = loadingContent,
            overlayContent = {
                if (state.loading && state.screenLoadingType == ScreenLayout.LayoutMode.OVERLAY) {
                    // As with full-screen loading, screenView.setLoading(true) is the fallback only
                    // when overlayLoading is null.
                    overlayLoading?.invoke(this) ?: screenView.setLoading(true)
                } else {
                    // Runs on every composition of the overlay while it is not loading, so a
                    // loader started earlier through setLoading(true), including the full-screen
                    // fallback, is turned off once the state leaves that mode.
                    screenView.setLoading(false)
                }
            },
            nextPageLoading = nextPageLoading,
            onWidgetScreenAction = viewModel::register,
        )
    }
}
