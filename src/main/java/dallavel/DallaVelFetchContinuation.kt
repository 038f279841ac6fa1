package dallavel

import app.catalog.CatalogService
import it.rallenex.rallenex.data.source.network.SmApiService

/**
 * Coroutine body that requests one page of a store's quick shopping list.
 */
class DallaVelFetchContinuation(
    private val repository: CatalogService,
    private val locationId: String,
    private val storeId: String,
    private val args: Map<String, Any?>,
    private val take: Int,
    private val skip: Int,
) {
    /**
     * The navigation arguments go out as query parameters, followed by take and skip. The call
     * fails with ClassCastException unless apiService is an SmApiService.
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getDallaVel(locationId, storeId, HashMap(args), take, skip)
}
