/*
 * Holds a loading flag and a list of screen events, which it also exposes as the ScreenUiState
 * items.
 */
package address2

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState

data class AddressUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
) : ScreenUiState {
    override val items: List<ScreenEvent>
        get() = events
}
