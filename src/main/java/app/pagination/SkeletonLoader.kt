/*
 * Shows a loading placeholder at the end of a widget list. bind must run first: it keeps the view,
 * stores the placeholder type and attaches a PaginationScrollListener that forwards item count and
 * last visible position.
 */
package app.pagination

import androidx.recyclerview.widget.RecyclerView
import app.model.LoadingWidget
import app.ui.composables.WidgetListAdapter
import it.rallenex.design.view.LifecycleRecyclerView
import app.pagination.ViewProperty

class SkeletonLoader {

    private var items: RecyclerView? by ViewProperty.viewRef()
    private var loadingType: LoadingWidget.LoadingType = LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON

    fun bind(view: LifecycleRecyclerView, loadingType: LoadingWidget.LoadingType, listener: (Int, Int) -> Unit) {
        items = view
        this.loadingType = loadingType
        items?.addOnScrollListener(PaginationScrollListener(listener))
    }

    fun addSkeleton() {
        // Without a widget list adapter, both methods do nothing.
        val adapter = items?.adapter as? WidgetListAdapter
        adapter?.let {
            val currentList = it.currentList.toMutableList()

            // Adds at most one trailing placeholder, so repeated calls do not stack skeletons.
            if (currentList.isEmpty() || currentList.last() !is LoadingWidget) {
                currentList.add(LoadingWidget(loadingType))
                it.submitList(currentList)
            }
        }
    }

    fun removeSkeleton() {
        val adapter = items?.adapter as? WidgetListAdapter
        adapter?.let {
            val currentList = it.currentList.toMutableList()
            // Drops every LoadingWidget, not only the last one, and resubmits only when something
            // was removed.
            if (currentList.removeAll { item -> item is LoadingWidget }) {
                it.submitList(currentList)
            }
        }
    }
}
