package app.savings

import androidx.lifecycle.viewModelScope
import app.architecture.ScreenLayout.LayoutMode as LoadingType
import app.model.Endpoint
import app.screendata.getData
import kotlinx.coroutines.launch

fun SavingsViewModel.getScreen() {
    viewModelScope.launch {
        // Reset to FULL_SCREEN first so a NEXT_PAGE value left by scrolling doesn't set how this
        // load is shown.
        state = state.copy(loadingType = LoadingType.FULL_SCREEN)
        getData(endpoint = Endpoint.SAVINGS, clear = true, requestParams = buildTrackingParams()) {
            // Page and page size are read from the delegate each time this request lambda runs.
            repository.getStoreArgs(storeArgs.locationId, storeArgs.storeId, storeArgs.navArgs.getArgs(), screenDataDelegate.page, screenDataDelegate.pageSize)
        }
    }
}
