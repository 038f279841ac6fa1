/*
 * Reports an opened deep link by running a track-URL fetcher for it through resourceApiCall. The
 * call's result is ignored.
 */
package app.navigation

import app.dynamictext.resourceApiCall
import app.tracking.PostTrackUrlFetcher
import it.rallenex.rallenex.feature.root.RooActivityViewModel

internal class TrackDeepLinkCoroutine(
    private val viewModel: RooActivityViewModel,
    private val deepLink: String
) {

    suspend operator fun invoke() {
        resourceApiCall(PostTrackUrlFetcher(smApi = viewModel.smApi, url = deepLink))
    }
}
