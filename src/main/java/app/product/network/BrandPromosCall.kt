/*
 * Requests a brand's promos, passing brand id, store and query parameters to the API service as
 * given.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class BrandPromosCall(
    val api: CacheStore,
    val brandId: String,
    val store: String,
    val queryParams: Map<String, Any?>
) {
    suspend fun execute() = (api.service as SmApiService).getBrandPromos(
        brandId, store, queryParams)
}
