package app.plus.thankyou

import app.architecture.ScreenEvent
import app.architecture.ScreenLayout

/**
 * The defaults give the initial state: not loading and no pending events.
 */
data class PlusThankYouUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList()
) : ScreenLayout() {
    /**
     * The pending events are the items of the ScreenUiState contract.
     */
    override val items: List<ScreenEvent>
        get() = events
}
