/*
 * Each invoke calls authorizeCart on the network source, cast to SmApiService, with the cart id,
 * token and nullable forceAuthorize flag fixed at construction.
 */
package app.cart

import app.cart.CartNetworkRepository
import it.rallenex.rallenex.data.source.network.SmApiService

class AuthorizeCartContinuation(
    private val apiProvider: CartNetworkRepository,
    private val cartId: String,
    private val token: String,
    private val forceAuthorize: Boolean?,
) {
    suspend operator fun invoke() =
        (apiProvider.source as SmApiService).authorizeCart(cartId, token, forceAuthorize)
}
