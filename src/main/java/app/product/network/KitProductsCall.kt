/*
 * Captures a paged kit products request for one store and sale type; execute passes each field in
 * declaration order to the API service.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class KitProductsCall(
    val api: CacheStore,
    val store: String,
    val storeId: String,
    val saleType: String,
    val queryParams: Map<String, Any?>,
    val requestPage: Int,
    val requestSize: Int,
    val options: Map<String, Set<String>>
) {
    suspend fun execute() =
        (api.service as SmApiService).getKitProducts(store, storeId, saleType, queryParams, requestPage, requestSize, options)
}
