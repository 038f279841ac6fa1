/*
 * Forwards a store id, an optional city and insertion-ordered query parameters to SmApiService's
 * hub request when invoked.
 */
package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class HubLambda(
    private val repository: CatalogService,
    private val storeId: String,
    private val city: String?,
    private val queryParams: LinkedHashMap<String, Any>
) {
    /**
     * Throws ClassCastException if the repository's apiService is not an SmApiService.
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getHub(storeId, city, queryParams)
}
