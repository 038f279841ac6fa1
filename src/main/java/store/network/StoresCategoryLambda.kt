/*
 * Requests the store categories for a hub, filtered by a map of filters.
 */
package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class StoresCategoryLambda(
    private val repository: CatalogService,
    private val hubId: String,
    private val filters: Map<String, Any>) {

    /**
     * toMutableMap builds a new map with nullable values, so the caller's filters map is not the
     * one passed on.
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getStoresCategory(hubId, filters.toMutableMap<String, Any?>())
}
