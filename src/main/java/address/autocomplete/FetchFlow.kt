package address.autocomplete

import app.callbacks2.PlaceDetailsFetcher
import app.callbacks2.SearchPlacesFetcher
import app.model.address.MapsAutocompleteResult
import it.rallenex.rallenex.data.model.address.MapsAddress
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The Places predictions as a flow: the search starts when the flow is collected, and the flow
 * ends when the search closes its channel.
 */
internal fun fetchFlow(callback: SearchPlacesFetcher): Flow<Resource<List<MapsAutocompleteResult>>> =
    callbackFlow { callback.fetchPredictions(this) }

/**
 * The picked place's address as a flow: the details fetch starts when the flow is collected, in
 * the search's Places session.
 */
internal fun fetchFlow(callback: PlaceDetailsFetcher): Flow<Resource<MapsAddress>> =
    callbackFlow { callback.fetchDetails(this) }
