/*
 * Deletes a bookmark, sending the item id both as an argument and inside the parameter map.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class DeleteBookmarkCall(
    val api: CacheStore,
    val itemId: String,
    val params: Map<String, Any>?
) {
    suspend fun execute() =
        (api.service as SmApiService).deleteBookmark(itemId, (params?.toMutableMap<String, Any?>() ?: mutableMapOf<String, Any?>()).apply {
            this["item_id"] = itemId
        })
}
