/*
 * Immutable landing-plus screen state; items exposes the events list to the ScreenUiState
 * contract.
 */
package feature.landingplus

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

data class LandingPlusUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
) : ScreenUiState {
    override val items: List<ScreenEvent>
        get() = events
}
