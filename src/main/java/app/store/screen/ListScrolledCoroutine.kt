package app.store.screen

import app.architecture.ScreenLayout
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import dallavel.DallaVelFetchContinuation

class ListScrolledCoroutine(
    private val viewModel: StoreListViewModel,
    private val firstIndex: Int,
    private val lastIndex: Int
) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        // The mode is set before the page load so that it shows next-page loading rather than a
        // full-screen skeleton.
        uiState.value = uiState.value.copy(loadingType = ScreenLayout.LayoutMode.NEXT_PAGE)
        // firstIndex and lastIndex are passed through unchanged as the page range.
        viewModel.screenDataViewModelDelegate.loadScreenDataPage(
            firstPage = firstIndex,
            lastPage = lastIndex,
            viewModel.getStoreParams(),
            endPoint = Endpoint.QUICK_SHOPPING,
        ) {
            // The continuation arguments match GetScreenCoroutine, so keep the two in step.
            resourceApiCall(
                DallaVelFetchContinuation(
                    viewModel.storeUseCase,
                    viewModel.storeArgs.category,
                    viewModel.storeArgs.storeId,
                    viewModel.storeArgs.navArgs.getArgs(),
                    viewModel.screenDataViewModelDelegate.getDisplayMode(),
                    viewModel.screenDataViewModelDelegate.getRetryCount(),
                    null
                )
            )
        }
    }
}
