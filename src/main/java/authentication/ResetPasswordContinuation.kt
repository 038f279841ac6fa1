/*
 * Builds an AuthenticationRequest from just the email and returns the result of the user API's
 * resetPassword call.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest

internal suspend fun RegistrationRepository.resetPassword(email: String) =
    (userApi as UserApiService).resetPassword(registrationRequest = AuthenticationRequest(email = email))
