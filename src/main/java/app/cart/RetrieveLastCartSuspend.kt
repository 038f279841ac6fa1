/*
 * Fetches the last cart for a fixed customer and shop by calling retrieveLastCart on the
 * repository's source with an empty request body.
 */
package app.cart

import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import app.cart.CartNetworkRepository
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.EmptyRequest

class RetrieveLastCartSuspend(
    private val serviceHolder: CartNetworkRepository,
    private val customerId: String,
    private val shopId: String,
) {
    suspend operator fun invoke(): ApiResponse<ScreenData> {
        // The cast throws ClassCastException if source is not an SmApiService.
        val service = serviceHolder.source as SmApiService
        return service.retrieveLastCart(
            customerId,
            shopId,
            EmptyRequest(),
        )
    }
}
