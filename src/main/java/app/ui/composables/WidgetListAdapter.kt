package app.ui.composables

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ListAdapter
import app.architecture.UiAction
import app.layout.bindWidget
import app.widget.WidgetCardView
import it.rallenex.rallenex.data.model.Widget

/**
 * The widget list's adapter: one WidgetCardView per widget, drawn with the widget dispatcher, items
 * diffed by WidgetDiffCallback. Its span size lookup gives each widget its share of [spanCount]
 * columns (WidgetItems.adjustGridColumns), for the grid layout manager. [columnWidth] and
 * [visibleRange] are the screen's column width and the visible positions, kept for the screen's
 * cells.
 */
class WidgetListAdapter(
    maxSpan: Int,
    val columnWidth: Int,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    val visibleRange: LiveData<IntRange>,
    private val onUIAction: ((UiAction) -> Unit)?,
) : ListAdapter<Widget, WidgetListAdapter.WidgetViewHolder>(WidgetDiffCallback) {

    @JvmField
    val spanCount: Int? = maxSpan

    val spanSizeLookup: SpanSizeLookup = SpanSizeLookup(this)

    class WidgetViewHolder(val cardView: WidgetCardView) : BaseItemViewHolder<Widget>(cardView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder =
        WidgetViewHolder(WidgetCardView(parent.context))

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.cardView.bindWidget(getItem(position), viewModelStoreOwner, onUIAction)
    }

    public override fun getItem(position: Int): Widget = super.getItem(position)
}
