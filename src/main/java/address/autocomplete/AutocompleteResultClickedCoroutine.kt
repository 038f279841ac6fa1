/*
 * Fetches details for the autocomplete result the user picked and hands each emitted resource to
 * MapsAddressCollector, which starts the address check or shows an error. The Places session token
 * is shared with the search step through the view model.
 */
package address.autocomplete

import app.callbacks2.PlaceDetailsFetcher
import app.model.address.MapsAutocompleteResult
import com.google.android.libraries.places.api.model.AutocompleteSessionToken

internal class AutocompleteResultClickedCoroutine(
    private val viewModel: AutocompleteAddressViewModel,
    private val selectedResult: MapsAutocompleteResult,
) {

    suspend operator fun invoke() {

        // The collector clears the session token once the details fetch stops loading, so the pick
        // closes the session that searching opened.
        fetchFlow(
            callback = PlaceDetailsFetcher(
                placeId = selectedResult.placeId,
                // Reuses the current Places session token or starts a new one
                sessionToken = viewModel.sessionToken
                    ?: AutocompleteSessionToken.newInstance().also { viewModel.sessionToken = it },
                repository = viewModel.placesRepository
            )
        )
            .collect(MapsAddressCollector(viewModel, selectedResult))
    }
}
