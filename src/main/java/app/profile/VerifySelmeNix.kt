package app.profile

import it.rallenex.rallenex.data.source.network.request.SelmeNixRequest

/**
 * Number and code are sent without any checks here, so blank values reach the service unchanged.
 */
class VerifySelmeNix(
    private val services: ProfileNetworkRepository,
    private val cardNumber: String,
    private val cardCode: String
) {
    suspend operator fun invoke() = run {
        val request = SelmeNixRequest(number = cardNumber, code = cardCode)
        services.smService.verifySelmeNixSuspend(request)
    }
}
