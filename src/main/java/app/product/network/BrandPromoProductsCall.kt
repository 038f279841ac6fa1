/*
 * Captures store, sale type, filters, page, size and options for a brand promo product request,
 * and passes them in that order on execute.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class BrandPromoProductsCall(
    val api: CacheStore,
    val storeId: String,
    val store: String,
    val saleType: String,
    val queryParams: Map<String, Any?>,
    val requestPage: Int,
    val requestSize: Int,
    val options: Map<String, Set<String>>
) {
    /**
     * Throws ClassCastException if the store's service is not an SmApiService.
     */
    suspend fun execute() = (api.service as SmApiService).getBrandPromoProducts(storeId, store, saleType, queryParams, requestPage, requestSize, options)
}
