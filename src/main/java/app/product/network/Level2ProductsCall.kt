/*
 * Pages level 2 products for an id and category within a sale type and store.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class Level2ProductsCall(
    val api: CacheStore,
    val id: String,
    val categoryId: String,
    val saleType: String,
    val store: String,
    val requestPage: Int,
    val requestSize: Int,
    val options: Map<String, Set<String>>
) {
    /**
     * saleType is passed before store, in the same order as the constructor.
     */
    suspend fun execute() = (api.service as SmApiService).getLevel2Products(id, categoryId, saleType, store, requestPage, requestSize, options)
}
