package addtocart

import app.navigation.DispatchingCallback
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
                it.handleContent(DispatchingCallback(viewModel), true)
            }
    }
}
