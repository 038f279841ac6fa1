/*
 * Stores the arguments of one replacements fetch so that the call can be made later. Invoking the
 * object passes them unchanged to the API service's getReplacements.
 */
package app.replacements

import app.checkout.CheckoutNetworkSource

class ReplacementsFetchContinuation(
    private val repository: CheckoutNetworkSource,
    private val locationId: String,
    private val storeId: String,
    private val cartId: String,
    private val filters: Map<String, Any?>,
    private val query: String
) {
    suspend operator fun invoke() = repository.smApiService.getReplacements(
        this.locationId,
        this.storeId,
        this.cartId,
        this.filters,
        this.query
    )
}
