/*
 * Requests the first available slot for a relative path held at construction.
 */
package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class FirstAvailableSlotLambda(
    private val repository: CatalogService,
    private val path: String
) {
    /**
     * Only one leading slash is removed: "/slots" becomes "slots", but "//slots" becomes "/slots".
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getFirstAvailability(path.removePrefix("/"))
}
