/*
 * Builds an AuthenticationRequest from just the email and passes it to the user API's
 * resendConfirmationEmail, returning that call's result.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest

internal suspend fun RegistrationRepository.resendVerificationEmail(email: String) =
    (userApi as UserApiService).resendConfirmationEmail(registrationRequest = AuthenticationRequest(email = email))
