package app.horizontallist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.architecture.BaseViewState
import app.architecture.UiAction
import app.layout.renderItem
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.data.model.Widget

/**
 * One item of a horizontal list: the child widget, which draws itself as any widget of the
 * screen does.
 */
class WidgetBlock(val widget: Widget) : BaseViewState()

/**
 * The horizontal list's children as row items, each given [layout] (the row's cell size).
 */
fun mapBlocks(layout: String, widgets: List<Widget>): ArrayList<BaseViewState> =
    widgets.mapTo(ArrayList()) { widget ->
        widget.layout = layout
        WidgetBlock(widget)
    }

/**
 * Stores the laid-out row's height, in dp with [density], in [height]: the items then take at
 * least that height, so every card of the row is as tall as the tallest.
 */
class LayoutSizeCallback(
    @Suppress("unused") private val kind: Int,
    private val density: Density,
    private val height: MutableState<Dp?>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        height.value = with(density) { coordinates.size.height.toDp() }
    }
}

/**
 * The LazyRow content of a horizontal list: one item per block, in list order. [screenDimension]
 * is the screen size the row was built for (the row is rebuilt when it changes); [rowHeight] is
 * the measured height of the row.
 */
class HorizontalListItems(
    private val items: ArrayList<*>,
    val screenDimension: Float,
    private val rowHeight: MutableState<Dp?>,
    private val onUIAction: (UiAction) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item ->
            HorizontalListItem(item as BaseViewState, rowHeight.value, onUIAction)
        }
    }
}

/**
 * A row cell: as wide as the theme's horizontal span for the widget's layout (small, large or the
 * default), at least as tall as the row.
 */
@Composable
fun HorizontalListItem(item: BaseViewState, rowHeight: Dp?, onUIAction: (UiAction) -> Unit) {
    val widget = (item as? WidgetBlock)?.widget ?: return
    val grid = ThemeLocals.dimensionsLocal.current.widgetGrid
    val width = when (widget.layout) {
        "grid-small" -> grid.horizontalSpanWidthSmall
        "grid-large" -> grid.horizontalSpanWidthLarge
        else -> grid.horizontalSpanWidth
    }
    Box(modifier = Modifier.width(width).heightIn(min = rowHeight ?: 0.dp)) {
        widget.renderItem(onUIAction = onUIAction)
    }
}
