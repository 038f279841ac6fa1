package app.profile

import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BrivaRelResponse

/**
 * Loads the profile preferences screen; the destination arguments go in the query.
 */
class FetchBrivaRelCall(
    private val repository: ProfileServices,
    private val args: Map<String, Any?>,
) : suspend () -> ApiResponse<BrivaRelResponse> {
    override suspend fun invoke(): ApiResponse<BrivaRelResponse> =
        repository.smApiService.getBrivaRel(args.toMutableMap())
}
