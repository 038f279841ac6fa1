/*
 * Holds a cart id, token and extra string, and each invoke passes them to getCart on the network
 * source cast to SmApiService.
 */
package app.cart

import app.cart.CartNetworkRepository
import it.rallenex.rallenex.data.source.network.SmApiService

class GetCartContinuation(
    val apiProvider: CartNetworkRepository,
    private val cartId: String,
    private val token: String,
    private val extra: String,
) {
    suspend operator fun invoke() =
        (apiProvider.source as SmApiService).getCart(cartId, token, extra)
}
