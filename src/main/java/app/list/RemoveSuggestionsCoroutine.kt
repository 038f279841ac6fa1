package app.list

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun SearchViewModel.removeSuggestionsCoroutine() {
    // getSearchSuggestions clears this flag only after a successful reload.
    loadingFlow2.update { true }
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
}
