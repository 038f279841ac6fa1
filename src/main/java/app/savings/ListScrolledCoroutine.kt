/*
 * Asks for more savings data when the list scrolls. The state switches to next-page loading, then
 * the visible index range goes to loadNextPageIfNeeded together with the repository call it may
 * run.
 */
package app.savings

import androidx.lifecycle.viewModelScope
import app.architecture.ScreenLayout.LayoutMode as LoadingType
import app.model.Endpoint
import kotlinx.coroutines.launch

fun SavingsViewModel.listScrolled(firstIndex: Int, lastIndex: Int) {
    viewModelScope.launch {
        state = state.copy(loadingType = LoadingType.NEXT_PAGE)
        // Null tracking values are dropped and the rest become strings to fit queryParams, so here
        // args is sent in its toString form.
        loadNextPageIfNeeded(firstIndex, lastIndex, queryParams = buildTrackingParams().filterValues { it != null }.mapValues { it.value.toString() }, endpoint = Endpoint.SAVINGS) {
            repository.getStoreArgs(storeArgs.locationId, storeArgs.storeId, storeArgs.navArgs.args, offset, pageSize)
        }
    }
}
