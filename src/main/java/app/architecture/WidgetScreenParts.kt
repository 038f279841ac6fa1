package app.architecture

import android.R as AndroidR
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.dynamictext.showHeaderContent
import app.layout.WidgetItems
import app.layout.renderItem
import app.loading.LoadingWidget as LoadingWidgetContent
import app.model.LoadingWidget
import app.navigation.RouteClassifier
import app.navigation2.AppNavigator
import app.navigation2.BottomBarNavigation
import app.snackbar.SnackbarMessage
import app.ui.alert.AlertView
import app.ui.colors.AppColors
import app.ui.composables.ScreenEventBus
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.UiEvents
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget

// The parts WidgetScreen (WidgetScreenKt.kt) is drawn with: the top bar, the widget grid with its
// highlight, the loading placeholders, and the handling of the view model's shared messages and
// widget events.

/** Columns of the widget grid: the span count the widget lists are laid out in. */
private const val GRID_COLUMNS = 6

/** The toolbar's height while the list is at its top, when the screen lets it collapse. */
private val EXPANDED_TOOLBAR_HEIGHT = 56.dp

/**
 * The grid's columns and the spacing between its cells. Each widget spans the columns its layout
 * asks for (WidgetItems.adjustGridColumns).
 */
@Composable
internal fun rememberGridLayout(): Pair<Int, Dp> = GRID_COLUMNS to LocalDimensions.current.spacing.small

/**
 * The height of a collapsing toolbar: expanded while the first widget is fully shown, collapsed
 * as soon as the list is scrolled.
 */
internal fun collapsingToolbarHeight(state: LazyGridState): Dp =
    if (state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset == 0) EXPANDED_TOOLBAR_HEIGHT else 0.dp

/**
 * The loading mode of a widget screen's state: a ScreenLayout tells its own, any other state
 * loads full screen.
 */
internal val ScreenUiState.screenLoadingType: ScreenLayout.LayoutMode
    get() = (this as? ScreenLayout)?.getLayoutMode() ?: ScreenLayout.LayoutMode.FULL_SCREEN

/** The default body-and-footer placeholder: the product grid skeleton. */
@Composable
internal fun WidgetSkeleton() {
    LoadingWidgetContent(LoadingWidget(LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON))
}

/**
 * Shows what the screen's view model shares with it: messages, info alerts and snackbars through
 * the screen view; a modal link opens through the navigator, then onNavigate runs.
 */
internal fun AlertView.onModalLink(
    event: UiEvents.UiEvent,
    navigator: AppNavigator,
    onNavigate: (() -> Unit)?,
) {
    when (event) {
        is UiEvents.UiEvent.Message -> showMessage(event.message)
        is UiEvents.UiEvent.Alert -> showInfoAlert(event.infoAlert)
        is UiEvents.UiEvent.CustomSnackBar -> (event.snackbar as? SnackbarMessage)?.let(::showSnackbar)
        is UiEvents.UiEvent.ModalWithContent -> {
            navigator.navigateWithArgs(event.link)
            onNavigate?.invoke()
        }
        UiEvents.UiEvent.RefreshScreen -> Unit
    }
}

/**
 * Handles one widget event of the screen: a scroll request scrolls (and highlights) the widget,
 * new screen data goes to onScreenData, a widget's error text to onText (else it is shown as a
 * message); other widget events go to onAction. Unit (an update of a widget no longer listed) is
 * ignored.
 */
internal fun AlertView.onWidgetEvent(
    event: Any,
    viewModel: BaseWidgetScreenViewModel<*>,
    onAction: ((ScreenEventBus.ScreenEvent) -> Unit)?,
    onScreenData: ((ScreenData) -> Unit)?,
    onText: ((CharSequence) -> Unit)?,
    scrollToWidget: (Int, Boolean, String) -> Unit,
) {
    when (event) {
        is ScreenEventBus.ScreenEvent.ScrollToWidget -> {
            // The index is looked up in the current list when the sender did not know it.
            val index = event.widgetIndex.takeIf { it >= 0 }
                ?: viewModel.getItems().value?.indexOfFirst { it.widgetId == event.widgetId }?.takeIf { it >= 0 }
                ?: return
            scrollToWidget(index, event.highlightItem, event.widgetId)
        }
        is ScreenEventBus.ScreenEvent.ScreenDataUpdated -> onScreenData?.invoke(event.screenData)
        is ScreenEventBus.ScreenEvent.WidgetError -> onText?.invoke(event.error) ?: showMessage(event.error)
        is ScreenEventBus.ScreenEvent -> onAction?.invoke(event)
        else -> Unit
    }
}

/**
 * Routes the item-change events of the screen's widgets (ScreenEventBus.ItemChanged, carrying the
 * kind of update) to onItemChanged; every other widget event goes to onAction.
 */
internal fun ((ScreenEventBus.ScreenEvent) -> Unit)?.withItemChanges(
    onItemChanged: ((ScreenUpdateListener.UpdateType) -> Unit)?,
): ((ScreenEventBus.ScreenEvent) -> Unit)? {
    if (onItemChanged == null) return this
    val onAction = this
    return { event ->
        val updateType = (event as? ScreenEventBus.ScreenEvent.ItemChanged)?.let { (it.event as Any?) as? ScreenUpdateListener.UpdateType }
        if (updateType != null) onItemChanged(updateType) else onAction?.invoke(event)
    }
}

/**
 * The top bar of a widget screen: the screen's own topBar when it has one, else the header of the
 * screen data (navigation icon, title, toolbarActions); the pinned toolbar widget goes under it.
 */
@Composable
internal fun WidgetScreenTopBar(
    header: Header?,
    toolbar: Widget?,
    toolbarHeight: Dp,
    topBar: (@Composable () -> Unit)?,
    onWidgetScreenAction: (UiAction) -> Unit,
    navController: NavController,
    navigationHandler: AppNavigator,
    navigationHelper: BottomBarNavigation?,
    toolbarActions: @Composable RowScope.() -> Unit,
) {
    // A collapsed toolbar (height 0) hides the header; the pinned widget stays.
    Column(modifier = Modifier.fillMaxWidth()) {
        if (topBar != null) {
            topBar()
        } else if (header != null && header.isHidden != true && toolbarHeight > 0.dp) {
            // Without the host's bottom-bar navigation the routes are classified as the app's own.
            showHeaderContent(header, navController, navigationHandler, navigationHelper ?: RouteClassifier(), toolbarActions)
        }
        toolbar?.renderItem(onUIAction = onWidgetScreenAction)
    }
}

/**
 * The body of a widget screen under its top bar: the widgets in a grid (each spanning the columns
 * its layout asks for), the next-page placeholder after them, the footer widget and the bottom
 * content under the grid, and the overlay on top. loadingContent, when given, replaces the grid.
 */
@Composable
internal fun WidgetScreenBody(
    innerPadding: PaddingValues,
    @Suppress("UNUSED_PARAMETER") hasToolbar: Boolean,
    overlayContent: @Composable BoxScope.() -> Unit,
    bottomContent: (@Composable () -> Unit)?,
    enabled: Boolean,
    loadingContent: (@Composable () -> Unit)?,
    columns: Int,
    verticalGridModifier: BoxWithConstraintsScope.() -> Modifier,
    bodyListState: LazyGridState,
    contentListPadding: PaddingValues,
    body: List<Widget>,
    nextPageLoading: LoadingWidget.LoadingType,
    isNextPageLoading: Boolean,
    onWidgetScreenAction: (UiAction) -> Unit,
    highlightAnimationEnded: () -> Unit,
    highlightedWidget: String?,
    footer: Widget?,
) {
    // The scaffold's padding keeps the grid under the top bar (header and pinned toolbar widget).
    Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        Column(modifier = Modifier.fillMaxSize()) {
            BoxWithConstraints(modifier = Modifier.weight(1f)) {
                if (loadingContent != null) {
                    loadingContent()
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(columns),
                        modifier = verticalGridModifier(),
                        state = bodyListState,
                        contentPadding = contentListPadding,
                        userScrollEnabled = enabled,
                    ) {
                        items(body, span = { widget -> GridItemSpan(WidgetItems.adjustGridColumns(widget, columns)) }) { widget ->
                            WidgetCell(widget, highlightedWidget, onWidgetScreenAction, highlightAnimationEnded)
                        }
                        if (isNextPageLoading) {
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                LoadingWidgetContent(LoadingWidget(nextPageLoading))
                            }
                        }
                    }
                }
            }
            footer?.renderItem(onUIAction = onWidgetScreenAction)
            bottomContent?.invoke()
        }
        overlayContent()
    }
}

/**
 * One grid cell: the widget, blinking once in the highlight colour when it is the highlighted
 * one; highlightAnimationEnded runs when the blink is over.
 */
@Composable
private fun WidgetCell(
    widget: Widget,
    highlightedWidget: String?,
    onAction: (UiAction) -> Unit,
    highlightAnimationEnded: () -> Unit,
) {
    var isSelected by remember { mutableStateOf(false) }
    val highlight by animateColorAsState(
        targetValue = if (isSelected) AppColors.cardSelected else Color.Transparent,
        animationSpec = repeatable(
            iterations = 1,
            animation = tween(
                durationMillis = integerResource(AndroidR.integer.config_longAnimTime),
                delayMillis = integerResource(AndroidR.integer.config_shortAnimTime),
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "",
        finishedListener = {
            if (isSelected) isSelected = false else highlightAnimationEnded()
        },
    )
    val isHighlighted = highlightedWidget == widget.widgetId
    if (isHighlighted) {
        LaunchedEffect(Unit) { isSelected = true }
    }
    Box(
        modifier = Modifier.drawWithContent {
            drawContent()
            if (isHighlighted) drawRect(highlight)
        },
    ) {
        widget.renderItem(onUIAction = onAction)
    }
}
