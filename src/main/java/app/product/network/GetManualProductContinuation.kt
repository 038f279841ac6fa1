/*
 * Stores one manual-product lookup's arguments and passes them, unchanged, to the API service when
 * invoke runs.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class GetManualProductContinuation(
    private val repository: CacheStore,
    private val productId: String,
    private val shopId: String,
    private val queryParams: Map<String, Any?>,
) {
    suspend fun invoke(): Any? {
        // The service is fetched from the store on each call.
        val api: SmApiService = repository.api
        return api.getManualProduct(productId, shopId, queryParams)
    }
}
