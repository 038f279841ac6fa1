package app.callbacks2

import app.logging.Logger
import app.model.address.MapsAutocompleteResult
import app.resource.Resource
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The Places autocomplete search behind the address search box (SearchTextChangedCoroutine): the
 * predictions for the typed text, in the search's Places session, limited to the screen's allowed
 * countries when it names any. Written in the style of its twin PlaceDetailsFetcher.
 */
class SearchPlacesFetcher(
    private val filter: String,
    private val sessionToken: AutocompleteSessionToken,
    private val repository: PlacesNetworkRepository,
    private val allowedCountries: List<String>?,
) {
    /**
     * Sends loading, starts the search, then suspends until the channel closes. The listeners
     * deliver the predictions (or the failure).
     */
    suspend fun fetchPredictions(scope: ProducerScope<Resource<List<MapsAutocompleteResult>>>) {
        // Loading is sent before the request, so collectors see it before any result.
        scope.send(Resource.loading(null))

        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(filter)
            .setSessionToken(sessionToken)
            .apply { if (!allowedCountries.isNullOrEmpty()) setCountries(allowedCountries) }
            .build()

        repository.places.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                // Each prediction keeps its place id (for the details fetch), its texts and types.
                val predictions = response.autocompletePredictions.map { prediction ->
                    MapsAutocompleteResult(
                        prediction.placeId,
                        prediction.getFullText(null).toString(),
                        prediction.getPrimaryText(null).toString(),
                        prediction.getSecondaryText(null).toString(),
                        ArrayList(prediction.types),
                    )
                }
                scope.trySend(Resource.success(predictions))
                scope.close()
            }
            .addOnFailureListener { error ->
                Logger.d(error)
                scope.trySend(Resource.error(error))
                scope.close()
            }

        // Without awaitClose the producer would finish before the listeners fire.
        scope.awaitClose()
    }
}
