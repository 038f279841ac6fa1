/*
 * Observes the discount button for one store and product through the cart view model's repository
 * DAO. It wraps the source in DiscountButtonFlow and feeds each emission to a
 * DiscountButtonCollector bound to the view model.
 */
package app.button

import app.cart.DiscountButtonFlow
import kotlinx.coroutines.CoroutineScope

class ObserveDiscountButtonContinuation(
    private val viewModel: ButtonViewModel,
    private val storeId: String,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Collecting suspends until the flow completes or the calling coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the discount button source on the view model's dispatcher.
        Ak.d_2.y(
            DiscountButtonFlow(
                viewModel.cartViewModel.useCase.repository.dao.observeDiscountButton(storeId, productId)
            ),
            viewModel.dispatcher
        ).collect(DiscountButtonCollector(viewModel))
    }
}
