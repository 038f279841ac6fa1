package app.cart2

import analytics.EventTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator
import app.ui.composables.UiEvents
import cart.CartViewModel
import kotlinx.coroutines.CoroutineDispatcher

class CartItemViewModel(
    val navigationHandler: AppNavigator,
    val cartViewModel: CartViewModel,
    val trackingService: EventTracker,
    val cartNotifier: UiEvents,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * drawCartItem replaces the state on every composition, and Compose observes every
     * replacement.
     */
    var state by mutableStateOf(CartItemUIState())

    /** A tap on the item opens its link; an item without one does nothing. */
    fun onItemClick() {
        state.link?.let { navigationHandler.navigateWithArgs(it) }
    }

    /** The "not replaceable" checkbox sends the new flag for this cart item. */
    fun onCheckedChange(checked: Boolean) {
        viewModelScope.launch { onNotReplaceableChanged(checked) }
    }

    /**
     * A tap on the notes label opens the item's link too: the product page the item links to is
     * where its notes are written (guess: no other notes destination is named in the tree).
     */
    fun onNotesClick() {
        state.link?.let { navigationHandler.navigateWithArgs(it) }
    }
}
