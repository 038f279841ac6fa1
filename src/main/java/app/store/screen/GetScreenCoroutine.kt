package app.store.screen

import app.architecture.ScreenLayout
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import app.screendata.DataConverters
import dallavel.DallaVelFetchContinuation

class GetScreenCoroutine(
    private val viewModel: StoreListViewModel,
) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState
        // The mode is set before the fetch so that its loading shows full screen. copy keeps the
        // other fields.
        uiState.value = uiState.value.copy(loadingType = ScreenLayout.LayoutMode.FULL_SCREEN)
        // The cache is cleared here, unlike the paged load in ListScrolledCoroutine.
        DataConverters.fetchScreenData(
            viewModel,
            Endpoint.QUICK_SHOPPING,
            isPullToRefresh = false,
            shouldClearCache = true,
            viewModel.getStoreParams(),
            shimmerResId = 0
        ) {
            // The continuation arguments match ListScrolledCoroutine, so keep the two in step.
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
