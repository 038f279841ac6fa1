/*
 * Tells a GridLayoutManager how many spans each adapter item takes, based on the item and the
 * adapter's span count.
 */
package app.ui.composables;

import app.layout.WidgetItems;

import androidx.recyclerview.widget.GridLayoutManager;

import it.rallenex.rallenex.data.model.Widget;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WidgetListAdapter adapter;

    public SpanSizeLookup(WidgetListAdapter screenState) {
        this.adapter = screenState;
    }

    @Override
    public final int getSpanSize(int position) {
        WidgetListAdapter screenState = this.adapter;
        Widget item = screenState.getItem(position);
        Integer num = screenState.spanCount;
        // A null spanCount falls back to 6 columns before WidgetItems.adjustGridColumns decides
        // the item's span.
        return WidgetItems.adjustGridColumns(item, num != null ? num.intValue() : 6);
    }
}
