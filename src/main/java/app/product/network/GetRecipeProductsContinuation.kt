/*
 * Requests one page of the products tied to a recipe, passing the stored user, shop, recipe id,
 * paging values and multi-valued query map to the API service.
 */
package app.product.network

import app.cache.CacheStore
import it.rallenex.rallenex.data.source.network.SmApiService

class GetRecipeProductsContinuation(
    private val repository: CacheStore,
    private val userId: String,
    private val shopId: String,
    private val recipeId: String,
    private val page: Int,
    private val pageSize: Int,
    private val queryParams: Map<String, Set<String>>,
) {
    suspend fun invoke(): Any? {
        val api: SmApiService = repository.api
        return api.getRecipeProducts(userId, shopId, recipeId, page, pageSize, queryParams)
    }
}
