/*
 * Sends the picking confirmation for one order, then navigates to the link returned in the
 * response. load hands a PickingCompletedFetcher to the view model's execute. The fetcher runs
 * PutPickingConfirmCall inside resourceApiCall, so its outcome comes back as a Resource.
 */
package app.velralix

import app.clickcollect.data.PutPickingConfirmCall
import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse

internal class PickingCompletedLoader(
    private val viewModel: VelraLixConfirmViewModel,
    private val orderId: String,
    private val pickUpToken: String,
    private val code: String
) {
    internal class PickingCompletedFetcher(
        private val viewModel: VelraLixConfirmViewModel,
        private val orderId: String,
        private val pickUpToken: String,
        private val code: String
    ) : suspend () -> Resource<ApiResponse<NextLinkResponse>> {
        override suspend fun invoke(): Resource<ApiResponse<NextLinkResponse>> {
            return resourceApiCall {
                PutPickingConfirmCall(
                    viewModel.repository,
                    orderId,
                    pickUpToken,
                    code
                )()
            }
        }
    }

    suspend fun load() {
        // Navigation happens only if execute yields a non-null response; otherwise load does
        // nothing more.
        this.viewModel.execute(
            true,
            PickingCompletedFetcher(
                this.viewModel,
                this.orderId,
                this.pickUpToken,
                this.code,
            )
        )?.apply {
            // The qualified this selects the loader's view model, because a plain this inside
            // apply is the response.
            this@PickingCompletedLoader.viewModel.navigationHandler.navigateWithArgs(this.nextLink)
        }
    }

}
