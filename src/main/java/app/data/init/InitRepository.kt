package app.data.init

import app.resource.Resource
import it.rallenex.rallenex.data.model.init.Init
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * Loads the app's start-up configuration (the init call).
 */
interface InitRepository {
    suspend fun initialize(): Resource<ApiResponse<Init>>
}
