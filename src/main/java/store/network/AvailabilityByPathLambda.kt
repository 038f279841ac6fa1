package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class AvailabilityByPathLambda(
    private val repository: CatalogService,
    private val path: String
) {
    /**
     * The path is appended verbatim, so it must supply its own leading slash.
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getAvailability("https://api.grocery.example/sm/api" + path)
}
