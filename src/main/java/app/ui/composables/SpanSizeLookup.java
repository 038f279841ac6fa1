package app.ui.composables;

import app.layout.AppHelpers;

import androidx.recyclerview.widget.GridLayoutManager;

import it.rallenex.rallenex.data.model.Widget;

public final class SpanSizeLookup extends GridLayoutManager.c_2 {
    public final ScreenState adapter;

    public SpanSizeLookup(ScreenState screenState) {
        this.adapter = screenState;
    }

    @Override
    public final int c(int position) {
        ScreenState screenState = this.adapter;
        Widget item = screenState.getItem(position);
        Integer num = screenState.spanCount;
        // Falls back to 6 when the screen has no span count yet. A null spanCount gives
        // adjustGridColumns(item, 6).
        return AppHelpers.adjustGridColumns(item, num != null ? num.intValue() : 6);
    }
}
