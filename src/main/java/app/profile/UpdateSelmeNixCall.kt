package app.profile

import it.rallenex.rallenex.data.source.network.request.SelmeNixRequest

class UpdateSelmeNixCall(
    private val repository: ProfileServices,
    private val cardNumber: String,
    private val cardCode: String
) {
    /**
     * No auth token is passed; only card number and code are sent.
     */
    suspend fun call() = repository.smApiService.updateSelmeNixSuspend(
        SelmeNixRequest(cardNumber, cardCode)
    )
}
