/*
 * Keeps a Compose-observable SelmeNixUiState and turns any thrown failure into an error state.
 * handleError logs the throwable, parses it into an ErrorResponse, hands that message to the
 * repository, then replaces uiState with a copy that stops loading, drops the card, shows the
 * mapped message and resets the action to NONE.
 */
package it.rallenex.rallenex.feature.widget.fideltycard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import errors.ErrorMapper
import errors.ErrorParser
import fidelity.FidelityCardHelper
import fidelitystate.SelmeNixAction
import fidelitystate.SelmeNixUiState
import it.rallenex.rallenex.data.source.network.response.ErrorResponse
import kotlinx.coroutines.CoroutineDispatcher
import logging.ErrorLogger
import repository.Repository
import tracking.TrackingService

class SelmeNixViewModel(
    private val selmeNixHelper: FidelityCardHelper,
    private val trackingService: TrackingService,
    private val cardRepository: Repository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Plain field outside Compose state, so assigning it never triggers recomposition, and it is
     * separate from uiState.isLoading.
     */
    var isLoading = false
    var uiState by mutableStateOf(SelmeNixUiState())

    // Logs the failure and shows its message in the UI state.
    fun handleError(throwable: Throwable) {
        ErrorLogger.log(throwable)
        val response: ErrorResponse = ErrorParser.parse(throwable)
        val message = response.message
        cardRepository.logError(message)
        uiState = uiState.copy(
            isLoading = false,
            card = null,
            errorMessage = ErrorMapper.map(message),
            showError = true,
            action = SelmeNixAction.NONE
        )
    }
}
