/*
 * Reacts to a product update notification by writing the current quantity back to the cart, but
 * only when the previous style was expanded.
 */
package addtocart

import it.rallenex.rallenex.data.model.AddToCart.DisplayStyle

class ProductUpdateCallback(
    private val viewModel: AddToCartViewModel,
    private val excludedId: String
) : (String) -> Unit {

    override fun invoke(notificationId: String) {
        if (viewModel.previousState.style == DisplayStyle.EXPANDED) {
            // Updates coming from this very widget are ignored
            if (notificationId != excludedId) {
                // Without a product id there is nothing to update.
                val productId = viewModel.getState().productId ?: return
                viewModel.cartUpdate.updateQuantity(productId, viewModel.getState().cartQuantity)
            }
        }
    }
}
