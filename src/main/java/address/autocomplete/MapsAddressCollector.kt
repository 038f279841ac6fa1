/*
 * Handles each resource emitted while fetching a picked place's details. Loading turns the loader
 * on. A success with a street number starts the address check in its own coroutine. A success
 * without one, or an error, shows a message and turns the loader off. Any status other than
 * loading ends the Places session by clearing the shared token.
 */
package address.autocomplete

import app.dynamictext.toErrorResponse
import app.logging.Logger
import androidx.lifecycle.viewModelScope
import app.model.address.MapsAutocompleteResult
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Resource.Status
import app.resource.Success
import it.rallenex.rallenex.data.model.address.MapsAddress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MapsAddressCollector(
    private val viewModel: AutocompleteAddressViewModel,
    private val selectedResult: MapsAutocompleteResult,
) : FlowCollector<Resource<MapsAddress>> {
    override suspend fun emit(value: Resource<MapsAddress>) {
        handleResult(result = value)
    }

    private suspend fun handleResult(result: Resource<MapsAddress>) {
        when (result) {
            is Loading -> withContext(viewModel.coroutineDispatcher) {
                LoadingResetCoroutine(viewModel)()
            }
            is Success<MapsAddress> -> {
                result.data.also { address ->
                    if (address.streetNumber != null) {
                        // The check is launched in the view model scope, so this emit returns
                        // without waiting for the check or its navigation.
                        viewModel.viewModelScope.launch {
                            CheckAddressCoroutine(viewModel, address)()
                        }
                    } else {
                        viewModel.addEvent(
                            event = UiState.MessageState(
                                viewModel.addressScreen?.errorMissingStreetNumber
                            )
                        )
                        viewModel.state.update { it.copy(loading = false) }
                    }
                }
            }
            is ErrorResource -> {
                result.error.also { error ->
                    Logger.d(error)
                    // Puts the picked result's full text back in the query field before the error
                    // message is sent.
                    viewModel.setQueryText(queryText = selectedResult.fullText)
                    viewModel.addEvent(
                        event = UiState.MessageState(
                            error.toErrorResponse().error
                        )
                    )
                    viewModel.state.update { it.copy(loading = false) }
                }
            }
        }

        // Clearing the token makes the next search or pick create a fresh one. A loading emission
        // keeps the token because the fetch is still running.
        if (result.status != Status.LOADING) viewModel.sessionToken = null
    }


}
