package address.autocomplete

import app.callbacks2.SearchPlacesFetcher
import app.model.address.MapsAutocompleteResult
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The Places predictions as a flow: the search starts when the flow is collected, and the flow
 * ends when the search closes its channel.
 */
internal fun fetchFlow(callback: SearchPlacesFetcher): Flow<Resource<List<MapsAutocompleteResult>>> =
    callbackFlow { callback.fetchPredictions(this) }
