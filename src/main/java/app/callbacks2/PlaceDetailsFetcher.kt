package app.callbacks2

import app.actions.PushUiCallback
import app.callbacks.ResultDispatcher
import app.resource.Resource
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PlaceDetailsFetcher(
    private val placeId: String,
    private val sessionToken: AutocompleteSessionToken,
    private val repository: PlacesNetworkRepository
) {
    /**
     * Sends loading, starts the fetch, then suspends until the channel closes. The listeners
     * deliver the result.
     */
    suspend fun fetchDetails(scope: ProducerScope<Resource<Place>>) {
        // Loading is sent before the request, so collectors see it before any success or failure.
        scope.send(Resource.loading(null))

        val fetchRequest = FetchPlaceRequest.builder(placeId, PlacesNetworkRepository.placeFields)
            .setSessionToken(sessionToken)
            .build()

        val onSuccess = TaskCallbackForwarder(PushUiCallback(scope, 3), 0)
        val onFailure = ResultDispatcher(scope, 1)

        repository.places.fetchPlace(fetchRequest)
            .addOnSuccessListener(onSuccess)
            .addOnFailureListener(onFailure)

        // Without awaitClose the producer would finish before the listeners fire. On close, kind 0
        // cancels the scope.
        val runnable = ActionCallback(scope, 0)
        scope.awaitClose(runnable)
    }
}
