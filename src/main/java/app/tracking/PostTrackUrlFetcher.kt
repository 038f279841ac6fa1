/*
 * Wraps one tracking URL post as a suspend function: invoking it sends a TrackUrlRequest holding
 * the given url through smApi.api.postTrackUrl and returns the ApiResponse.
 */
package app.tracking

import app.network.SmApiAdapter
import it.rallenex.rallenex.data.model.tracking.TrackUrlRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class PostTrackUrlFetcher(
    private val smApi: SmApiAdapter,
    private val url: String
) : suspend () -> ApiResponse<Any> {
    override suspend fun invoke(): ApiResponse<Any> = smApi.api
        .postTrackUrl(
            TrackUrlRequest(
                url
            )
        )
}
