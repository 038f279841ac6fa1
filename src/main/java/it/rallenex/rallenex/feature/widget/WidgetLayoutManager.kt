package it.rallenex.rallenex.feature.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.composables.WidgetListAdapter

class WidgetLayoutManager(context: Context, cols: Int, screenState: WidgetListAdapter) :
    GridLayoutManager(context, cols) {

    init {
        // Span sizes come from screenState, so one item can span several columns.
        spanSizeLookup = screenState.spanSizeLookup
    }

    // Last measured height of each laid-out child, by adapter position
    private val childHeights = mutableMapOf<Int, Int>()

    /**
     * Record child heights after each layout, so the scroll offset can still count items that were
     * laid out earlier and then scrolled off screen.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val childCount = this@WidgetLayoutManager.childCount;
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Stop at the first missing child.
            child ?: break
            this@WidgetLayoutManager.childHeights[getPosition(child)] = child.height
        }

    }



    /**
     * The offset is the sum of the recorded row heights above the first visible item, plus how far
     * that item sits above the top. With heights 100 and 150 and item 2 at y = -30, the offset is
     * 280. Items never laid out count as 0.
     */
    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }
        val firstChild = findFirstVisibleItemPosition()
        var result = 0
        // Return 0 when no view is found for the first visible position.
        findViewByPosition(firstChild)?.let { result = -it.y.toInt() } ?: run { return 0 }
        val rowHeights = mutableMapOf<Int, Int>()
        for (i in 0 until firstChild) {
            val row = spanSizeLookup.getSpanGroupIndex(i, spanCount)
            rowHeights[row] = maxOf(rowHeights[row] ?: 0, childHeights[i] ?: 0)
        }
        result += rowHeights.values.sum()
        return result
    }
}
