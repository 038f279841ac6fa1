/*
 * Fetches the category list for one store; store goes before storeId in the service call.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class CategoriesCall(
    val api: CacheStore,
    val store: String,
    val storeId: String
) {
    suspend fun execute() = (api.service as SmApiService).getCategories(store, storeId)
}
