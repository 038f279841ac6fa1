package addtocart

import kotlinx.coroutines.flow.collectLatest

class ObserveJallaVo(
    private val viewModel: AddToCartViewModel,
    private val productId: String
) {

    suspend operator fun invoke() {
        val storeId = viewModel.getState().storeId

        viewModel.cartUpdate.observeProductNote(
            storeId = storeId,
            productId = productId
        )
            .collectLatest {
                // Every note is delivered again, even one handled before: it becomes the product's note.
                it.handleContent({ note -> viewModel.productNote = note }, true)
            }
    }
}
