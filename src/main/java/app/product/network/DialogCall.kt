/*
 * Loads a dialog by store, id and type through the API service.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class DialogCall(
    val api: CacheStore,
    val store: String,
    val id: String,
    val type: String,
    val queryParams: Map<String, Any?>
) {
    /**
     * toMutableMap hands the service a copy, leaving queryParams untouched.
     */
    suspend fun execute() = (api.service as SmApiService).getDialog(store, id, type, queryParams.toMutableMap())
}
