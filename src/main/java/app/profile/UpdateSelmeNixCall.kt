/*
 * Submits a card number and code through updateSelmeNixSuspend, wrapping them in a SelmeNixRequest
 * and returning a TrackingResponse.
 */
package app.profile

import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse

import it.rallenex.rallenex.data.source.network.request.SelmeNixRequest

/**
 * Both card values have non-null types, so the request is never built with a missing field.
 */
class UpdateSelmeNixCall(
    private val repository: ProfileServices,
    private val cardNumber: String,
    private val cardCode: String
) : suspend () -> ApiResponse<TrackingResponse> {
    override suspend fun invoke(): ApiResponse<TrackingResponse> = repository.smApiService.updateSelmeNixSuspend(
        SelmeNixRequest(cardNumber, cardCode)
    )
}
