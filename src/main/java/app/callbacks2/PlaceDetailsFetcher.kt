package app.callbacks2

import app.logging.Logger
import app.resource.Resource
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import it.rallenex.rallenex.data.model.address.MapsAddress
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
    suspend fun fetchDetails(scope: ProducerScope<Resource<MapsAddress>>) {
        // Loading is sent before the request, so collectors see it before any success or failure.
        scope.send(Resource.loading(null))

        val fetchRequest = FetchPlaceRequest.builder(placeId, PlacesNetworkRepository.placeFields)
            .setSessionToken(sessionToken)
            .build()

        // The fetched place is sent as the address it describes; a failure is logged and sent as
        // an error.
        repository.places.fetchPlace(fetchRequest)
            .addOnSuccessListener { response -> scope.trySend(Resource.success(MapsAddress.from(response.place))) }
            .addOnFailureListener { e ->
                Logger.logError(e)
                scope.trySend(Resource.error(e))
            }

        // Without awaitClose the producer would finish before the listeners fire.
        scope.awaitClose()
    }
}
