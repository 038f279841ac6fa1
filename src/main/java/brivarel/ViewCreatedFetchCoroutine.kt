/*
 * Supplies the fetch step for the form. The session scope and the whole navigation argument map go
 * into FetchBrivaRelCall, and its wrapped result is returned to the repository's fetchData in
 * ViewCreatedCoroutine.
 */
package brivarel

import app.dynamictext.resourceApiCall
import app.profile.FetchBrivaRelCall
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BrivaRelResponse
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel

internal class ViewCreatedFetchCoroutine(
    val viewModel: BrivaRelViewModel,
) : suspend () -> Resource<ApiResponse<BrivaRelResponse>> {
    override suspend fun invoke(): Resource<ApiResponse<BrivaRelResponse>> {
        val service = viewModel.sessionScope
        val args = viewModel.args.navArgs.args
        return resourceApiCall(FetchBrivaRelCall(service, args))
    }
}
