/*
 * Stores one replacement choice for a cart line. Invoking the object builds the request body and
 * sends it to the API service's submitReplacement.
 */
package app.replacements

import app.checkout.CheckoutNetworkSource
import it.rallenex.rallenex.data.model.replacements.ReplacementsItemRequest

class ReplacementsSubmitContinuation(
    private val repository: CheckoutNetworkSource,
    private val locationId: String,
    private val storeId: String,
    private val cartId: String,
    private val productId: String?,
    private val replacementId: String?
) {
    suspend operator fun invoke(): Any? {
        // A null productId is sent as an empty string, while a null replacementId is passed on as
        // null.
        val request = ReplacementsItemRequest(this.productId.orEmpty(), this.replacementId)

        return this.repository.smApiService.submitReplacement(
            this.locationId,
            this.storeId,
            this.cartId,
            request
        )
    }
}
