/*
 * Keeps the barcode search result state in a state flow and turns a close click into a queued
 * screen event. The base class calls reduce and withLoading to derive each new state as a copy of
 * the previous one.
 */
package app.barcodesearch

import app.architecture.BaseViewModel
import app.architecture.ScreenEvent
import it.rallenex.rallenex.data.model.CartItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class BarcodeSearchResultViewModel : BaseViewModel<BarcodeSearchResultUIState>(MutableStateFlow(BarcodeSearchResultUIState())) {
    /**
     * Starts as null, since the initial state has no cart item; neither reduce nor withLoading
     * changes the item.
     */
    val cartItemFlow: Flow<CartItem?> = state.map { it.cartItem }

    /**
     * Replaces the whole event list; the loading flag and cart item carry over unchanged.
     */
    public override fun reduce(state: BarcodeSearchResultUIState, events: ArrayList<ScreenEvent>): BarcodeSearchResultUIState =
        state.copy(events = events)

    public override fun BarcodeSearchResultUIState.withLoading(isLoading: Boolean): BarcodeSearchResultUIState =
        copy(loading = isLoading)

    fun onCloseClicked() {
        // Placeholder.EmptyPlaceholder is the screen's "close" event.
        addEvent(Placeholder.EmptyPlaceholder.INSTANCE)
    }
}
