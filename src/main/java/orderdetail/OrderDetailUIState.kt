package orderdetail

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

/**
 * UI state of the order detail screen: loading flag and pending screen events.
 */
data class OrderDetailUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList()
) : ScreenUiState {
    /**
     * The base state reads pending events through items.
     */
    override val items: List<ScreenEvent> get() = events
}
