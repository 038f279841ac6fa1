package app.tracking

import app.network.SmApiAdapter
import it.rallenex.rallenex.data.source.network.SmApiService

class SuperPropertiesFetcher(
    private val repository: SmApiAdapter
) {
    /**
     * Throws ClassCastException if api is not an SmApiService.
     */
    suspend operator fun invoke() = (repository.api as SmApiService)
        .getSuperProperties()
}
