/*
 * Bundles a brand promo campaign product request, with its page and size; execute passes every
 * field unchanged to the API service.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class BrandPromoCampaignProductsCall(
    val api: CacheStore,
    val brandId: String,
    val storeId: String,
    val store: String,
    val saleType: String,
    val queryParams: Map<String, Any?>,
    val requestPage: Int,
    val requestSize: Int,
    val options: Map<String, Set<String>>
) {
    /**
     * The as cast throws ClassCastException if api.service is not an SmApiService.
     */
    suspend fun execute() = (api.service as SmApiService).getBrandPromoCampaignProducts(brandId, storeId, store, saleType, queryParams, requestPage, requestSize, options)
}
