/*
 * Wraps one recaptcha token so a later suspend call can verify it through the user API.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.VerifyTokenRequest

class VerifyRecaptchaLambda(
    private val authRepository: RegistrationRepository,
    private val recaptchaToken: String
) {
    /**
     * The cast throws ClassCastException unless userApi is a UserApiService.
     */
    suspend operator fun invoke() = (authRepository.userApi as UserApiService).verifyRecaptcha(VerifyTokenRequest(recaptchaToken))
}
