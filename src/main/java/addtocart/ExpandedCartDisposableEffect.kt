/*
 * On disposal, an expanded control writes back the cart quantity captured at its last bind.
 */
package addtocart

import androidx.compose.runtime.DisposableEffectResult
import it.rallenex.rallenex.data.model.AddToCart

class ExpandedCartDisposableEffect(
    private val viewModel: AddToCartViewModel
) : DisposableEffectResult {

    override fun dispose() {
        val style = viewModel.getState().style
        when(style) {
            AddToCart.DisplayStyle.EXPANDED -> {
                // Skipped when productId is null; the compact style does nothing.
                viewModel.getState().productId?.let { viewModel.cartUpdate.updateQuantity(it, viewModel.previousState.cartQuantity) }
            }
            else -> Unit
        }
    }
}
