/*
 * Holds one Compose-observable OfferUiState, built from its defaults, and exposes its current
 * value read-only through uiState.
 */
package it.rallenex.rallenex.feature.widget.offer

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationHandler
import offerui.OfferUiState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import tracking.TrackingService

class OfferViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService
) : ViewModel() {

    /**
     * Structural equality means assigning a state equal to the current one notifies no readers.
     */
    private val state = mutableStateOf(OfferUiState(), structuralEqualityPolicy())

    val uiState: OfferUiState
        get() = state.value

}
