/*
 * Feeds stored updates for one product in the state's store into CartUpdateCollector; flowOn runs
 * the upstream on ioDispatcher, and invoke suspends while collecting.
 */
package addtocart

import kotlinx.coroutines.flow.flowOn

class ObserveCartUpdates(
    private val viewModel: AddToCartViewModel,
    private val productId: String
) {

    suspend operator fun invoke() {
        val locationId = viewModel.getState().locationId
        val storeId = viewModel.getState().storeId

        viewModel.cartViewModel.repository
            .observeCartItem(cartId = storeId, productId)
            .flowOn(viewModel.ioDispatcher)
            .collect(CartUpdateCollector(viewModel))
    }
}
