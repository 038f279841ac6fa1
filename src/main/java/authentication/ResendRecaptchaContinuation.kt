/*
 * Builds an AuthenticationRequest from just the email and sends it to the user API's
 * resendRecaptchaConfirmation, returning its result.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest

internal suspend fun RegistrationRepository.resendRecaptchaConfirmation(email: String) =
    (userApi as UserApiService).resendRecaptchaConfirmation(registrationRequest = AuthenticationRequest(email = email))
