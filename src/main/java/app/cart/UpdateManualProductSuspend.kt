/*
 * Suspending CartRepository extension passing data, storeId and requestProductId, in that order,
 * straight to applyCartResponse.
 */
package app.cart

import it.rallenex.rallenex.data.source.network.response.CartResponse

suspend fun CartRepository.updateManualProductSuspend(
    data: CartResponse,
    storeId: String,
    requestProductId: String
) {
    applyCartResponse(data, storeId, requestProductId)
}
