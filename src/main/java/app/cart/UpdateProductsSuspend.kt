/*
 * Suspending CartRepository extension forwarding data, storeId and cart_uuid, in that order, to
 * applyCartResponse.
 */
package app.cart

import it.rallenex.rallenex.data.source.network.response.CartResponse

suspend fun CartRepository.updateProductsSuspend(
    data: CartResponse,
    storeId: String,
    cart_uuid: String
) {
    applyCartResponse(data, storeId, cart_uuid)
}
