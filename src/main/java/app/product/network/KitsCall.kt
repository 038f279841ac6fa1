/*
 * Requests the kits of one store, passing store, store id and query parameters unchanged to the
 * API service.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class KitsCall(
    val api: CacheStore,
    val store: String,
    val storeId: String,
    val queryParams: Map<String, Any?>
) {
    suspend fun execute() = (api.service as SmApiService).getKits(store, storeId, queryParams)
}
