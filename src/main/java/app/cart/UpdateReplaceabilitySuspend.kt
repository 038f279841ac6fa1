/*
 * Suspending CartRepository extension passing data, then productId, then storeId to
 * applyCartResponse.
 */
package app.cart

import it.rallenex.rallenex.data.source.network.response.CartResponse

suspend  fun CartRepository.updateReplaceabilitySuspend(
    data: CartResponse,
    productId: String,
    storeId: String
) {
    applyCartResponse(data, productId, storeId)
}
