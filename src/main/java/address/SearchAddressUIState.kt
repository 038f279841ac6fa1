/*
 * Holds the screen content, loading flag and pending events as one immutable state, exposing the
 * events to ScreenUiState as items.
 */
package address

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.screen.SearchAddressScreen

data class SearchAddressUiState(
    val screen: SearchAddressScreen? = null,
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList()
) : ScreenUiState {
    override val items: List<ScreenEvent>
        get() = events
}
