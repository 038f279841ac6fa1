/*
 * Snap helper for a LinearLayoutManager list that reports no snap view while the first item or the
 * last item is visible, and otherwise picks one by the axis that can scroll.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

/**
 * Snaps only while neither the first nor the last item of the list is reached.
 */
public final class EdgeSnapHelper extends r_2 {
    public final LinearLayoutManager layoutManager;

    public EdgeSnapHelper(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final View d(RecyclerView.LayoutManager layoutManager) {
        LinearLayoutManager manager = this.layoutManager;
        // The edge test uses the manager given to the constructor, while the axis checks below use
        // the argument; for example, 10 items with position 9 visible counts as the end.
        if (manager.findFirstVisibleItemPosition() == 0 ||
                manager.getItemCount() - 1 == manager.findLastVisibleItemPosition()) {
            return null;
        } else if (layoutManager.canScrollVertically()) {
            return r_2.h(layoutManager, j(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return r_2.h(layoutManager, i(layoutManager));
        }
        // The list scrolls along neither axis, so there is no snap view.
        return null;
    }
}
