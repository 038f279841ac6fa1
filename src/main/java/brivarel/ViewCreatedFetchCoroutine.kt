package brivarel

import app.dynamictext.resourceApiCall
import app.profile.FetchBrivaRelCall
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel

internal class ViewCreatedFetchCoroutine(
    val viewModel: BrivaRelViewModel,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val service = viewModel.sessionScope
        // The whole destination args map is passed to the fetch call.
        val args = viewModel.args.navArgs.args
        return resourceApiCall(FetchBrivaRelCall(service, args))
    }
}
