package addtocart

import app.screendata.logWithDefaults
import it.rallenex.rallenex.data.model.AddToCart.DisplayStyle

class ToggleExpandReference(private val receiver: AddToCartViewModel) : () -> Unit {
    override fun invoke() {
        // A disabled widget never updates the cart; it opens the redirect link, or does nothing
        // when none is set.
        if (receiver.getState().disabled) {
            receiver.getState().redirectLink?.let { link ->
                receiver.navigationHandler.logWithDefaults(link)
            }
        } else if (receiver.getState().style == DisplayStyle.EXPANDED &&
            // The cart is only updated when the quantity changed or the last change was not confirmed
            (receiver.getState().cartQuantity != receiver.previousState.cartQuantity || receiver.wasConfirmed != true)
        ) {
            receiver.updateCart()
        }
    }
}
