package app.store.screen

import app.architecture.ScreenLayout
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import dallavel.DallaVelFetchContinuation

/**
 * The list was scrolled: loads the next page of the quick shopping list when at most half a page
 * of items is left below the last visible one.
 */
class ListScrolledCoroutine(
    private val viewModel: StoreListViewModel,
    private val itemCount: Int,
    private val lastVisiblePosition: Int
) {
    suspend operator fun invoke() {
        // The mode is set before the page load so that it shows next-page loading rather than a
        // full-screen skeleton.
        viewModel.state = viewModel.state.copy(loadingType = ScreenLayout.LayoutMode.NEXT_PAGE)
        val storeArgs = viewModel.storeArgs
        val delegate = viewModel.screenDataViewModelDelegate
        delegate.loadNextPageIfNeeded(
            itemCount,
            lastVisiblePosition,
            viewModel.getStoreParams().mapValues { it.value.toString() },
            Endpoint.QUICK_SHOPPING,
        ) {
            // The page after the shown items, with the same arguments as GetScreenCoroutine: the
            // delegate has already moved its offset to that page when it runs this request.
            resourceApiCall {
                DallaVelFetchContinuation(
                    viewModel.catalogService,
                    storeArgs.locationId,
                    storeArgs.storeId,
                    storeArgs.navArgs.args,
                    take = delegate.pageSize,
                    skip = delegate.offset,
                )()
            }
        }
    }
}
