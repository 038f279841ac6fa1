/*
 * Suspending CartRepository extension passing data, brandId and productId, in that order, to
 * applyCartResponse.
 */
package app.cart

import it.rallenex.rallenex.data.source.network.response.CartResponse

suspend fun CartRepository.createManualProductSuspend(
    data: CartResponse,
    brandId: String,
    productId: String
) {
    applyCartResponse(data, brandId, productId)
}
