package app.list

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SearchViewModel.removeSuggestionsCoroutine() {
    // Cleared once the remove request ends and the reload starts, whether or not they succeed.
    loadingFlow2.update { true }
    try {
        scope?.baseRequest(
            forced = true,
        ) {
            searchRepository.removeSearchSuggestions(
                locationId = storeArgs.locationId,
                storeId = storeArgs.storeId
            )
        }?.let { resource ->
            resource.tracking?.let { trackingService.logProductImpressions(it) }
            delay(300)
            // Reloads with forced = true, using the last stored query.
            getSearchSuggestions(state.query, true)
        }
    } finally {
        loadingFlow2.update { false }
    }
}
