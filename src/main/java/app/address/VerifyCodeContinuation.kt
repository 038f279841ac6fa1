/*
 * Sends the code for the address id to userApiService, in a request whose other arguments keep
 * their defaults.
 */
package app.address

import it.rallenex.rallenex.data.source.network.request.AddressVerificationRequest

class VerifyCodeContinuation(
    private val repository: AddressNetworkRepository,
    private val addressId: String,
    private val code: String) {
    suspend fun invoke() = AddressVerificationRequest(code = code).let { repository.userApiService.verifyCode(addressId, it) }

}
