/*
 * Starts the first fetch of the quick shopping list. It switches the state to full-screen loading,
 * then asks the view model to load QUICK_SHOPPING data through a catalog request from offset zero.
 */
package app.store.screen

import app.architecture.ScreenLayout
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import dallavel.DallaVelFetchContinuation

/**
 * Loads the first page of the store's quick shopping list.
 */
class GetScreenCoroutine(
    private val viewModel: StoreListViewModel,
) {
    suspend operator fun invoke() {
        // This is set before the request, so a NEXT_PAGE mode left by ListScrolledCoroutine does
        // not apply to this load.
        viewModel.state = viewModel.state.copy(loadingType = ScreenLayout.LayoutMode.FULL_SCREEN)
        val storeArgs = viewModel.storeArgs
        viewModel.getData(
            Endpoint.QUICK_SHOPPING,
            additionalStatInfo = viewModel.getStoreParams(),
        ) {
            resourceApiCall {
                DallaVelFetchContinuation(
                    viewModel.catalogService,
                    storeArgs.locationId,
                    storeArgs.storeId,
                    storeArgs.navArgs.args,
                    take = viewModel.pageSize,
                    skip = 0,
                )()
            }
        }
    }
}
