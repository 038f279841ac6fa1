/*
 * Applies quantities from the cart's stored data to an AddToCartViewModel. Each accepted quantity
 * becomes both the shown quantity and the new baseline, and then the button is rebuilt.
 */
package addtocart

import app.resource.Resource
import app.resource.Success
import store.promo.CartProduct
import kotlinx.coroutines.flow.FlowCollector

class CartUpdateCollector(
    private val viewModel: AddToCartViewModel,
) : FlowCollector<Resource<CartProduct>> {

    override suspend fun emit(value: Resource<CartProduct>) {
        val previousQuantity = value.data?.quantity
        // Only Success values are applied; other resources leave the state unchanged.
        if (value is Success) {
            if (viewModel.updateJob?.isActive == true) {
                return // ignore updates from db if task is running
            }

            val currentQuantity = viewModel.getState().cartQuantity
            // A compact widget that already shows the stored quantity is left alone; expanded ones
            // still reset their baseline and button.
            if (previousQuantity != null && previousQuantity == currentQuantity && viewModel.getState().isCompact) {
                // the stored quantity already matches the current state. ignore.
                return
            }

            viewModel.uiState.value = viewModel.getState().copy(
                cartQuantity = value.data!!.quantity
            )

            viewModel.previousState = viewModel.getState().copy()

            viewModel.refreshButtonState()
        }
    }
}
