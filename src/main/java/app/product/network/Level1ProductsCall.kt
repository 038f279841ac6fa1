/*
 * Pages level 1 products for an id, store and sale type.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class Level1ProductsCall(
    val api: CacheStore,
    val id: String,
    val store: String,
    val saleType: String,
    val requestPage: Int,
    val requestSize: Int,
    val options: Map<String, Set<String>>,
    val queryParams: Map<String, Any?>
) {
    /**
     * Unlike the other paged calls, page, size and options come before queryParams here.
     */
    suspend fun execute() = (api.service as SmApiService).getLevel1Products(id, store, saleType, requestPage, requestSize, options, queryParams)
}
