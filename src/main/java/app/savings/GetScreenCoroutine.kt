/*
 * Starts a full loading pass in the view model's scope. It marks the state as a full-screen load,
 * resets paging, then requests SAVINGS data from the repository for this store at the current
 * offset and page size, with the tracking parameters attached.
 */
package app.savings

import androidx.lifecycle.viewModelScope
import app.architecture.ScreenLayout.LayoutMode as LoadingType
import app.model.Endpoint
import kotlinx.coroutines.launch

fun SavingsViewModel.getScreen() {
    viewModelScope.launch {
        state = state.copy(loadingType = LoadingType.FULL_SCREEN)
        // A new load starts again from the first page.
        reset()
        getData(endpoint = Endpoint.SAVINGS, additionalStatInfo = buildTrackingParams()) {
            repository.getStoreArgs(storeArgs.locationId, storeArgs.storeId, storeArgs.navArgs.args, offset, pageSize)
        }
    }
}
