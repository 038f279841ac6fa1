package app.tracking

import app.network.SmApiAdapter
import it.rallenex.rallenex.data.model.tracking.TrackUrlRequest
import it.rallenex.rallenex.data.source.network.SmApiService

class PostTrackUrlFetcher(
    private val repository: SmApiAdapter,
    private val url: String
) {
    /**
     * Always posts the url given at construction, so each instance sends one fixed url.
     */
    suspend operator fun invoke() = (repository.api as SmApiService)
        .postTrackUrl(
            TrackUrlRequest(
                url
            )
        )
}
