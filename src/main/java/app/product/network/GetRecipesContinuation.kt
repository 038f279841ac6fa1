/*
 * Fetches recipes for a user and shop by forwarding both ids and the query map to the API service
 * on invoke.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class GetRecipesContinuation(
    private val repository: CacheStore,
    private val userId: String,
    private val shopId: String,
    private val queryParams: Map<String, Any>,
) {
    suspend fun invoke(): Any? {
        val api: SmApiService = repository.api
        return api.getRecipes(userId, shopId, queryParams)
    }
}
