/*
 * Waits briefly, then searches Places for the trimmed query within the screen's allowed countries
 * and feeds each result to SearchResultsCollector. The session token is reused across searches
 * until a details fetch clears it.
 */
package address.autocomplete

import app.callbacks2.SearchPlacesFetcher
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import kotlinx.coroutines.delay

internal class SearchTextChangedCoroutine(
    private val viewModel: AutocompleteAddressViewModel,
    private val query: String,
) {

    suspend operator fun invoke() {

        // If this coroutine is cancelled during the 300 ms wait, no search is sent.
        delay(300)

        val filter = query.trim()

        fetchFlow(
            callback = SearchPlacesFetcher(
                filter = filter,
                // Reuses the current Places session token or starts a new one
                sessionToken = viewModel.sessionToken
                    ?: AutocompleteSessionToken.newInstance().also { viewModel.sessionToken = it },
                repository = viewModel.placesRepository,
                allowedCountries = viewModel.addressScreen?.allowedCountries
            )
        )
            .collect(
                SearchResultsCollector(viewModel, query)
            )
    }
}
