package app.architecture

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.dynamictext.showHeaderContent
import app.layout.WidgetItems
import app.layout.renderItem
import app.loading.LoadingWidget as LoadingWidgetContent
import app.model.LoadingWidget
import app.navigation.RouteClassifier
import app.navigation2.AppNavigator
import app.navigation2.BottomBarNavigation
import it.rallenex.rallenex.data.model.Header
import it.rallenex.rallenex.data.model.Widget

/**
 * The effects a widget screen view model needs while a screen that draws its widgets itself is
 * shown (the full [WidgetScreen] does the same): the actions its widgets register are resolved,
 * and its pending state events are consumed one at a time.
 */
@Composable
fun <T : ScreenUiState> WidgetViewModelEffects(viewModel: BaseWidgetScreenViewModel<T>) {
    viewModel.ObserveWidgetActions()
    val state = viewModel.state
    LaunchedEffect(state.items) {
        viewModel.consumeEvent(state.items)
    }
}

/**
 * A list of widgets laid out as a grid, for screens that hold their widgets in their own state
 * rather than in a screen-data delegate: each widget spans the columns its layout asks for, with
 * [spacing] between columns and [itemSpacing] between rows. [title] (a header with its navigation
 * icon) and [stickyContent] stay above the grid; [headerContent] and [footerContent] scroll with
 * it. [emptyContent] replaces the grid when there are no widgets; [skeletonType] is the
 * placeholder shown after the last widget while the next page loads. [onItemVisible] gets the
 * index of the last visible widget each time it changes; with [isRefreshEnabled] pulling the grid
 * down calls [onRefresh]. [onBack], when given, handles the system back press.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetScreenContent(
    isRefreshEnabled: Boolean,
    contentPadding: PaddingValues,
    gridState: LazyGridState,
    isLoadingNextPage: Boolean,
    itemSpacing: Dp,
    skeletonType: LoadingWidget.LoadingType,
    onItemVisible: (Int) -> Unit,
    onRefresh: () -> Unit,
    emptyContent: (@Composable () -> Unit)?,
    footerContent: (@Composable () -> Unit)?,
    onWidgetAction: (UiAction) -> Unit,
    columns: Int,
    spacing: Dp,
    headerContent: (@Composable () -> Unit)?,
    stickyContent: (@Composable () -> Unit)?,
    widgets: List<Widget?>,
    title: Header?,
    navController: NavController,
    router: AppNavigator,
    navigator: BottomBarNavigation?,
    onBack: (() -> Unit)?,
) {
    if (onBack != null) {
        BackHandler(onBack = onBack)
    }
    val items = widgets.filterNotNull()
    val lastVisibleIndex by remember(gridState) {
        derivedStateOf { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
    }
    if (items.isNotEmpty()) {
        LaunchedEffect(lastVisibleIndex) { onItemVisible(lastVisibleIndex) }
    }

    Column {
        if (title != null) {
            showHeaderContent(title, navController, router, navigator ?: RouteClassifier())
        }
        stickyContent?.invoke()
        val grid: @Composable () -> Unit = {
            if (items.isEmpty() && !isLoadingNextPage && emptyContent != null) {
                emptyContent()
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.fillMaxSize(),
                    state = gridState,
                    contentPadding = contentPadding,
                    verticalArrangement = Arrangement.spacedBy(itemSpacing),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    if (headerContent != null) {
                        item(span = { GridItemSpan(maxLineSpan) }) { headerContent() }
                    }
                    items(items, span = { widget -> GridItemSpan(WidgetItems.adjustGridColumns(widget, columns)) }) { widget ->
                        widget.renderItem(onUIAction = onWidgetAction)
                    }
                    if (isLoadingNextPage) {
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            LoadingWidgetContent(LoadingWidget(skeletonType))
                        }
                    }
                    if (footerContent != null) {
                        item(span = { GridItemSpan(maxLineSpan) }) { footerContent() }
                    }
                }
            }
        }
        if (isRefreshEnabled) {
            PullToRefreshBox(isRefreshing = false, onRefresh = onRefresh) { grid() }
        } else {
            Box { grid() }
        }
    }
}
