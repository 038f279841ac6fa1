package it.rallenex.rallenex.feature.widget.offer

import androidx.lifecycle.ViewModel
import navigation.NavigationHandler
import offerui.OfferUiState
import statefactory.mutableStateOf
import statepolicy.StatePolicies
import tracking.TrackingService

class OfferViewModel(
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService
) : ViewModel() {

    /**
     * Only this class can replace the state. Outside code reads it through uiState.
     */
    private val state = mutableStateOf(OfferUiState(), StatePolicies)

    val uiState: OfferUiState
        get() = state.value

}
