/*
 * Stores a product, shop, variant id and query map, and on invoke fetches that product from the
 * API service obtained through the cache store.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class GetProductContinuation(
    private val repository: CacheStore,
    private val productId: String,
    private val shopId: String,
    private val variantId: String,
    private val queryParams: Map<String, Any>,
) {
    suspend fun invoke(): Any? {
        val api: SmApiService = repository.api
        return api.getProduct(productId, shopId, variantId, queryParams)
    }
}
