package authentication

import authenticationrepository.AuthenticationNetworkRepository
import it.rallenex.rallenex.data.source.network.request.VerifyTokenRequest

class VerifyRecaptchaLambda(
    private val authRepository: AuthenticationNetworkRepository,
    private val recaptchaToken: String
) {
    /**
     * Each call sends the token fixed at construction, so a new token needs a new instance.
     */
    suspend operator fun invoke() = authRepository.userApiService.verifyRecaptcha(VerifyTokenRequest(recaptchaToken))
}
