/*
 * Smooth scroller that returns -1, LinearSmoothScroller's snap-to-start value, on both axes, so a
 * scroll target lines up with the list's start.
 */
package app.dynamictext;

import android.content.Context;

public final class NonScrollingLayoutManager extends androidx.recyclerview.widget.LinearSmoothScroller {

    public NonScrollingLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
