/*
 * Runs the confirm step for one coordinate pair. It fetches address results through the view
 * model's event holder, using ConfirmResponseLambda as the fetch. On success, the first result
 * with an address starts CheckAddressCoroutine. Otherwise, or on error, the screen's not-found
 * text is posted as a TextChanged event.
 */
package address

import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import kotlinx.coroutines.launch

internal class ConfirmClickedLambda(
    private val viewModel: SearchAddressViewModel,
    private val latitude: Double,
    private val longitude: Double
) {
    suspend operator fun invoke() {
        when (val ev = viewModel.eventHolder.fetchData(true, false, ConfirmResponseLambda(viewModel, latitude, longitude)::invoke)) {
            is Success -> {
                // An empty results list, or one where every address is null, gives null here and
                // falls through to the not-found event.
                val details = ev.data.results.firstOrNull { it.address != null }
                if (details != null) {
                    viewModel.viewModelScope.launch { CheckAddressCoroutine(viewModel, details).invoke() }
                    // Returning skips the not-found event, because the check runs in its own
                    // coroutine.
                    return
                }
                viewModel.addEvent(AddressEvent.TextChanged(viewModel.state.value.screen?.addressNotFoundError))
            }
            is ErrorResource -> {
                Logger.d(ev.error)
                viewModel.addEvent(AddressEvent.TextChanged(viewModel.state.value.screen?.addressNotFoundError))
            }
            is Loading -> {}
        }
    }
}
