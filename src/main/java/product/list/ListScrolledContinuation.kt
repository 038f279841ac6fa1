package product.list

import app.model.Endpoint
import app.screendata.LoadStatus
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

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
            viewModel.updateLoadingState(loading = false)
        }
    }

    // Load next page now if needed.
    @Suppress("UNCHECKED_CAST")
    viewModel.repository.loadNextPageIfNeeded(
        itemCount = firstVisiblePos,
        lastVisiblePosition = lastVisiblePos,
        queryParams = viewModel.trackingParams.mapValues { it.value.toString() },
        endpoint = Endpoint.PRODUCT_LIST,
        fetchNext = onListScrolled(viewModel) as suspend () -> Resource<ApiResponse<ScreenData>>
    )

}
