/*
 * Bundles store, store id, sale type, filters, page, size and options for an extended campaigns
 * request; execute forwards them in this order.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class ExtendedCampaignsCall(
    val api: CacheStore,
    val store: String,
    val storeId: String,
    val saleType: String,
    val queryParams: Map<String, Any?>,
    val requestPage: Int,
    val requestSize: Int,
    val options: Map<String, Set<String>>
) {
    suspend fun execute() = (api.service as SmApiService).getExtendedCampaigns(store, storeId, saleType, queryParams, requestPage, requestSize, options)
}
