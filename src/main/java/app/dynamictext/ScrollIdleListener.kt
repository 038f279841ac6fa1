/*
 * A one-shot listener: once scrolling settles to idle, it unregisters itself from the stored
 * recyclerView and then runs onIdle.
 */
package app.dynamictext

import androidx.recyclerview.widget.RecyclerView

class ScrollIdleListener(
    val recyclerView: RecyclerView,
    val onIdle: () -> Unit
) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Removed before onIdle, so a scroll started by onIdle cannot trigger it again.
            this.recyclerView.removeOnScrollListener(this)
            onIdle()
        }
    }
}
