package store.network

import it.rallenex.rallenex.data.source.network.SmApiService
import app.catalog.CatalogService

class ScreenDataLambda(
    private val repository: CatalogService,
    private val path: String
) {
    /**
     * The path is resolved against SmApiService's base URL (the SM API root of the selected
     * environment), so a leading slash is dropped to keep the base path.
     */
    suspend operator fun invoke() =
        (repository.apiService as SmApiService).getScreenData(path.removePrefix("/"))
}
