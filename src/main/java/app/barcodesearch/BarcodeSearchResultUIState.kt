/*
 * Immutable state for the barcode search result screen: a loading flag, the queued screen events
 * and the cart item to show, if any.
 */
package app.barcodesearch

import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import it.rallenex.rallenex.data.model.CartItem

data class BarcodeSearchResultUIState(
    override val loading: Boolean = false,
    val events: List<ScreenEvent> = emptyList(),
    val cartItem: CartItem? = null,
) : ScreenUiState {
    /**
     * Exposes the event list under the shared ScreenUiState contract.
     */
    override val items: List<ScreenEvent> get() = this.events
}
