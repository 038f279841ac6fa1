/*
 * On every scroll callback, reads the layout manager's first and last visible positions and its
 * completely visible positions, and publishes both as IntRanges to two LiveData holders.
 */
package app.dynamictext

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageScrollListener(
    val visibleRange: MutableLiveData<IntRange>,
    val layoutManager: LinearLayoutManager,
    val completelyVisibleRange: MutableLiveData<IntRange>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        with(layoutManager) {
            // When nothing is visible, both finders return RecyclerView.NO_POSITION (-1), giving
            // -1..-1. That range is not empty, so observers must check for -1 themselves.
            val visibleItems = findFirstVisibleItemPosition()..findLastVisibleItemPosition()
            visibleRange.value = visibleItems

            val fullyVisibleItems =
                findFirstCompletelyVisibleItemPosition()..findLastCompletelyVisibleItemPosition()
            completelyVisibleRange.value = fullyVisibleItems
        }
    }
}
