/*
 * Loads the verified identity for one order and stores the parts of the response in the view
 * model. load gives execute a ScreenDataFetcher, which runs GetVerifiedIdentityCall inside
 * resourceApiCall. A null result raises a retry event; otherwise the info message, content and
 * button are stored.
 */
package app.velralix

import app.clickcollect.data.GetVerifiedIdentityCall
import app.dynamictext.resourceApiCall
import app.resource.Resource
import app.resource.Event
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerifiedIdentityResponse

internal class ScreenDataLoader(
    private val viewModel: VelraLixConfirmViewModel,
    private val orderId: String,
    private val pickUpToken: String,
    private val code: String,
) {
    internal class ScreenDataFetcher(
        private val viewModel: VelraLixConfirmViewModel,
        private val orderId: String,
        private val pickUpToken: String,
        private val code: String
    ) :
        suspend () -> Resource<ApiResponse<ClickCollectVerifiedIdentityResponse>> {
        override suspend fun invoke(): Resource<ApiResponse<ClickCollectVerifiedIdentityResponse>> {
            return resourceApiCall {
                GetVerifiedIdentityCall(
                    viewModel.repository,
                    orderId,
                    pickUpToken,
                    code
                )()
            }
        }
    }

    suspend fun load() {
        val response: ClickCollectVerifiedIdentityResponse? = this.viewModel.execute(
            true, ScreenDataFetcher(
                this.viewModel,
                this.orderId,
                this.pickUpToken,
                this.code
            )
        )
        // On null nothing is stored, so earlier values stay while the fragment offers a retry.
        if (response == null) {
            this.viewModel.retryEvent.value = Event(true)
            return
        }
        // The three fields are set one after another, so observers may see them change one at a
        // time.
        this.viewModel.infoMessageState.value = response.infoMessage
        this.viewModel.dynamicStringsState.value = response.content
        this.viewModel.buttonState.value = response.button
    }
}
