/*
 * Handles a tap on the widget: a disabled widget logs its redirect link, if present, and a compact
 * one gets a starting quantity that is pushed to the cart.
 */
package addtocart

import app.screendata.logWithDefaults

class CartExpandReference(private val receiver: AddToCartViewModel) : () -> Unit {
    override fun invoke() {
        if (receiver.getState().disabled) {
            receiver.getState().redirectLink?.let { link ->
                receiver.navigationHandler.logWithDefaults(link)
            }
        } else if (receiver.getState().isCompact) {
            // The quantity starts at the state's minimum.
            receiver.uiState.value = receiver.getState().copy(cartQuantity = receiver.getState().minimum)
            receiver.refreshButtonState()
            receiver.updateCart()
        }
    }
}
