/*
 * Starts a fresh product load: it marks the view model as loading, then asks the repository for
 * the list from offset zero, clearing old data.
 */
package product.list

import app.model.Endpoint

/**
 * Body of the coroutine started when the products are loaded.
 */
suspend fun LoadProductsContinuation(viewModel: ProductListViewModel, listType: Endpoint) {

    viewModel.updateLoadingState(isLoading = true)

    // On completion, the repository runs onLoadProducts, which calls loadProducts again.
    viewModel.repository.also { repo ->
        repo.getData(
            listType = listType,
            startAtBeginning = true,
            clearDataIfLoadingAtBeginning = true,
            trackingParams = viewModel.getTrackingParams(),
            offset = 0,
            onCompletion = onLoadProducts(viewModel)
        )
    }

}
