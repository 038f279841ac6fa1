package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class ScreenDataLambda(
    private val repository: CatalogService,
    private val path: String
) {
    /**
     * The base URL is prefixed with no separator, so the path needs its leading slash.
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getScreenData("https://api.grocery.example/sm/api" + path)
}
