/*
 * A suspend function object that verifies a card. Each invoke builds a SelmeNixRequest from
 * cardNumber and cardCode, in that positional order, and returns the ApiResponse<TrackingResponse>
 * that verifySelmeNixSuspend gives back.
 */
package app.profile

import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import it.rallenex.rallenex.data.source.network.request.SelmeNixRequest

class VerifySelmeNix(
    private val requestBuilder: ProfileServices,
    private val cardNumber: String,
    private val cardCode: String
) : suspend () -> ApiResponse<TrackingResponse> {
    override suspend fun invoke(): ApiResponse<TrackingResponse> = run {
        val request = SelmeNixRequest(cardNumber, cardCode)
        requestBuilder.smApiService.verifySelmeNixSuspend(request)
    }
}
