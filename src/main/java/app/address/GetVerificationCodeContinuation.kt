/*
 * Requests a verification code from userApiService, with the email as the
 * AddressVerificationRequest's first argument.
 */
package app.address

import it.rallenex.rallenex.data.source.network.request.AddressVerificationRequest

class GetVerificationCodeContinuation(
    private val repository: AddressNetworkRepository,
    private val email: String) {
    suspend fun invoke() = AddressVerificationRequest(email).let {repository.userApiService.getVerificationCode(it)}
}
