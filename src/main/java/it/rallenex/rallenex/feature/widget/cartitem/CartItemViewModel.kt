/*
 * Keeps one cart item's UI state in a Compose mutable state, next to the injected cart,
 * navigation, tracking and price-formatting objects.
 */
package it.rallenex.rallenex.feature.widget.cartitem

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cart.CartViewModel
import commerce.PriceFormatter
import concurrency.CoroutineDispatchers
import itemstate.ItemState
import app.navigation2.NavigationHandler
import scheduling.DefaultCoroutineDispatchers
import tracking.TrackingService

class CartItemViewModel(
    val navigationHandler: NavigationHandler,
    val cartViewModel: CartViewModel,
    val trackingService: TrackingService,
    val priceFormatter: PriceFormatter,
    userPrefs: DefaultCoroutineDispatchers
) : ViewModel() {

    val userPrefs: CoroutineDispatchers = userPrefs

    /**
     * Starts from a default ItemState, and readers recompose when a new value is assigned.
     */
    val itemState = mutableStateOf(ItemState())

    /**
     * Returns the state's current value, so the caller gets whatever was last assigned.
     */
    fun currentItemState() = itemState.value

}
