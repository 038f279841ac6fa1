/*
 * Smooth scroller whose scroll distance brings the midpoint of the target view to the point
 * computed from the parent's bounds, instead of lining up their edges.
 */
package app.ui2;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import app.barcodesearch.DrawHelpers;

/**
 * Scrolls so that the target view ends up centered in its parent.
 */
public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPref) {
        // Midpoint of the view; for example, start 100 and end 301 gives 100 + 201 / 2 = 200,
        // because integer division truncates.
        int center = viewStart + ((viewEnd - viewStart) / 2);
        int parentCenter = DrawHelpers.divideAndOffset(boxEnd, boxStart, 2, boxStart);
        // The result is the same for every snapPref, because that parameter is never read.
        return (parentCenter - center);
    }
}
