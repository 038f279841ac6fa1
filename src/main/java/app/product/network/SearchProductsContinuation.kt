/*
 * Runs one product search page, forwarding the stored text query, sort, category, filters, extra
 * params and paging to the API service.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class SearchProductsContinuation(
    private val page: Int,
    private val pageSize: Int,
    private val query: String,
    private val sortOrder: String,
    private val categoryFilter: String,
    private val filterParams: Map<String, Set<String>>,
    private val queryParams: Map<String, Any>,
    private val repository: CacheStore,
) {
    suspend fun invoke(): Any? {
        val api: SmApiService = repository.api
        // The argument order differs from the constructor's: paging comes after queryParams here.
        return api.searchProducts(query, sortOrder, categoryFilter, queryParams, page, pageSize, filterParams)
    }
}
