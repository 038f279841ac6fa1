/*
 * Builds the grid for a list of widgets: the items plus one trailing LoadingWidget go into
 * combinedItems, and this one list feeds three things: the span lookup from SpanProvider, a second
 * lookup built by Q.y_2 over NullSpanProvider, and the WidgetItemContent renderer. Because all
 * three read the same list, an index means the same item in each.
 */
package app.architecture

import app.model.LoadingType
import app.model.LoadingWidget
import it.rallenex.rallenex.data.model.Widget

class GridContent(
    private val items: List<Widget>,
    private val placeholderFactory: LoadingType,
    private val columns: Int,
    private val expanded: Boolean,
    private val onItemClick: (UiAction) -> Unit,
    private val selectionHandler: () -> Unit,
    private val title: String
) : (G.J_2) -> Unit {
    override fun invoke(gridScope: G.J_2) {
        // A loading widget is always appended after the regular widgets
        val loadingWidgets = listOf(LoadingWidget(placeholderFactory))
        val combinedItems = ArrayList(items + loadingWidgets)
        val spanProvider = SpanProvider(columns)
        val spanAccessor = R.y_2(
            2,
            spanProvider,
            combinedItems
        )
        val spanMapper = Q.y_2(
            1,
            NullSpanProvider.NULL_SPAN,
            combinedItems
        )
        val contentFactory = WidgetItemContent(combinedItems, expanded, onItemClick, selectionHandler, title)
        // The count includes the loading widget, so three widgets give 4. expanded becomes
        // WidgetItemContent's selectable flag, and title is passed as its selectedWidgetId.
        gridScope.b(
            combinedItems.size,
            spanAccessor,
            spanMapper,
            g0.a_2(true, 699646206, contentFactory)
        )
    }
}
