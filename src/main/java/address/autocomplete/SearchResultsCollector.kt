/*
 * Applies each autocomplete search result to the view model. Loading toggles the loader, results
 * replace the shown predictions, and an empty list or an error clears them. The query is kept so
 * that an error can put it back in the search field.
 */
package address.autocomplete

import app.logging.Logger
import app.model.address.MapsAutocompleteResult
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SearchResultsCollector(
    private val viewModel: AutocompleteAddressViewModel,
    private val query: String
) : FlowCollector<Resource<List<MapsAutocompleteResult>>> {
    override suspend fun emit(value: Resource<List<MapsAutocompleteResult>>) {

        when (value) {
            is Success<List<MapsAutocompleteResult>> -> {

                val addresses = value.data

                viewModel.updateLoading(value = false)

                // Only a non-empty list is stored, both as predictions and as the state's
                // addresses.
                if (addresses.isNotEmpty()) {
                    viewModel.predictions = addresses
                    viewModel.state.update { it.copy(addresses = addresses) }
                } else {
                    viewModel.clearPredictions()
                }
            }
            is ErrorResource -> {
                value.error.also { error ->
                    Logger.d(error)
                    // The query is restored as the user typed it, not as the trimmed filter that
                    // was searched.
                    viewModel.setQueryText(queryText = query)
                    viewModel.updateLoading(value = false)
                    viewModel.clearPredictions()
                }
            }
            is Loading -> viewModel.updateLoading(value = true)
        }
    }
}
