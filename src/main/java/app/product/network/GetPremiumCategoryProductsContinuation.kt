/*
 * Requests one page of premium products in a category: the stored user, shop, slug, paging values
 * and filter map go unchanged to the API service.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class GetPremiumCategoryProductsContinuation(
    private val repository: CacheStore,
    private val userId: String,
    private val shopId: String,
    private val categorySlug: String,
    private val page: Int,
    private val pageSize: Int,
    private val queryParams: Map<String, Set<String>>,
) {
    suspend fun invoke(): Any? {
        val api: SmApiService = repository.api
        return api.getPremiumCategoryProducts(userId, shopId, categorySlug, page, pageSize, queryParams)
    }
}
