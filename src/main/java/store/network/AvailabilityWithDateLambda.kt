/*
 * Fetches availability for a store on a given date, optionally narrowed to one time slot, by
 * forwarding the three values unchanged to SmApiService.
 */
package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class AvailabilityWithDateLambda(
    private val repository: CatalogService,
    private val storeId: String,
    private val date: String,
    private val timeSlot: String?
) {
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getAvailability(
            storeId,
            date,
            timeSlot
        )
}
