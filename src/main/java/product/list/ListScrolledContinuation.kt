package product.list

import app.model.Endpoint
import app.screendata.LoadStatus

/**
 * Body of the coroutine started when the product list is scrolled.
 */
suspend fun ListScrolledContinuation(
    viewModel: ProductListViewModel,
    firstVisiblePos: Int,
    lastVisiblePos: Int
) {

    // Update loading state if needed.
    if (viewModel.repository.status == LoadStatus.STATUS_IDLE) {
        val offsetToEnd = firstVisiblePos - lastVisiblePos
        val offsetToEndNegative = offsetToEnd <= viewModel.repository.pageSize / 2
        if (offsetToEndNegative) {
            viewModel.updateLoadingState(isLoading = false)
        }
    }

    // Load next page now if needed.
    viewModel.repository.loadNextPageIfNeeded(
        firstVisiblePos = firstVisiblePos,
        lastVisiblePos = lastVisiblePos,
        trackingParams = viewModel.getTrackingParams(),
        listType = Endpoint.PRODUCT_LIST,
        onCompletion = onListScrolled(viewModel)
    )

}
