package app.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.OnScrollListener] that reports the scroll position of a list laid out by a
 * [LinearLayoutManager].
 *
 * @param onLoadMore A lambda that receives the total item count and the last visible item position.
 */
class PaginationScrollListener(
    private val onLoadMore: (Int, Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Called when the scroll state changes. Reports the position only when the end of the list
     * has been reached.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        with(recyclerView) {
            // Nothing is reported without an adapter or with a layout manager other than
            // LinearLayoutManager.
            adapter?.itemCount?.let { itemCount ->
                (layoutManager as? LinearLayoutManager)?.let {
                    val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                    // A positive direction checks downward scrolling.
                    val canScrollVertically = canScrollVertically(1)

                    // The last item is visible and the list cannot scroll further down.
                    if (lastVisibleItemPosition == itemCount - 1 && !canScrollVertically) {
                        onLoadMore(itemCount, lastVisibleItemPosition)
                    }
                }
            }
        }
    }

    /**
     * Called every time the view is scrolled. Always reports the current position.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        with(recyclerView) {
            adapter?.itemCount?.let { itemCount ->
                (layoutManager as? LinearLayoutManager)?.let {
                    val lastVisibleItemPosition = it.findLastVisibleItemPosition()

                    // This fires on every scroll callback, including repeated identical values, so
                    // the receiver must ignore duplicates.
                    onLoadMore(itemCount, lastVisibleItemPosition)
                }
            }
        }
    }
}
