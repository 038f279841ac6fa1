/*
 * Suspending CartRepository extension that forwards data, storeId and cartId unchanged to
 * applyCartResponse.
 */
package app.cart

import it.rallenex.rallenex.data.source.network.response.CartResponse

suspend fun CartRepository.cartSummarySuspend(
    data: CartResponse,
    storeId: String,
    cartId: String
) {
    applyCartResponse(data, storeId, cartId)
}
