/*
 * Holds a cart id, and each invoke fetches that cart's assistant preview from the network source
 * cast to SmApiService.
 */
package app.cart

import app.cart.CartNetworkRepository
import it.rallenex.rallenex.data.source.network.SmApiService

class GetCartAssistantPreviewContinuation(
    private val apiProvider: CartNetworkRepository,
    private val cartId: String,
) {
    suspend operator fun invoke() =
        (apiProvider.source as SmApiService).getCartAssistantPreview(cartId)
}
