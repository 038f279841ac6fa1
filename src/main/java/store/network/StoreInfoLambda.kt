/*
 * Requests store information for a store and hub, optionally bounded by a date range whose ends
 * are first passed through ModifierUtils.transform.
 */
package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService
import util.ModifierUtils

class StoreInfoLambda(
    private val repository: CatalogService,
    private val storeId: String,
    private val hubId: String,
    private val fromDate: String?,
    private val toDate: String?
) {
    /**
     * A null fromDate or toDate skips transform and is sent as null.
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getStoreInfo(
            storeId,
            hubId,
            fromDate?.let(ModifierUtils::transform),
            toDate?.let(ModifierUtils::transform)
        )
}
