/*
 * Stores the product, shop and detail ids plus a query map, and on invoke forwards them in that
 * order to the manual-product-detail endpoint.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class GetManualProductDetailContinuation(
    private val repository: CacheStore,
    private val productId: String,
    private val shopId: String,
    private val detailId: String,
    private val queryParams: Map<String, Any?>,
) {
    suspend fun invoke(): Any? {
        val api: SmApiService = repository.api
        return api.getManualProductDetail(productId, shopId, detailId, queryParams)
    }
}
