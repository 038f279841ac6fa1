/*
 * Requests one page of a product's variants, forwarding user, shop, product id, page, page size
 * and multi-valued query map unchanged to the API service on invoke.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class GetVariantProductsContinuation(
    private val repository: CacheStore,
    private val userId: String,
    private val shopId: String,
    private val productId: String,
    private val page: Int,
    private val pageSize: Int,
    private val queryParams: Map<String, Set<String>>,
) {
    suspend fun invoke(): Any? {
        val api: SmApiService = repository.api
        return api.getVariantProducts(userId, shopId, productId, page, pageSize, queryParams)
    }
}
