/*
 * Saves a bookmark by sending the optional extra params plus the item id through the API service,
 * returning its typed response.
 */
package app.product.network

import it.rallenex.rallenex.data.source.network.response.BookmarkResponse
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class SaveBookmarkContinuation(
    private val repository: CacheStore,
    private val itemId: String,
    private val bookmarkParams: Map<String, Any>?,
) {
    suspend fun invoke(): ApiResponse<BookmarkResponse> {
        val api: SmApiService = repository.api
        // Copy the extra params (if any) and add the bookmarked item's id
        val map: MutableMap<String, Any?> = bookmarkParams?.toMutableMap() ?: LinkedHashMap()
        // Written after the copy, so it overrides any item_id in bookmarkParams; the caller's map
        // is never modified.
        map["item_id"] = itemId
        return api.saveBookmark(map)
    }
}
