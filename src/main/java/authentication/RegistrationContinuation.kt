/*
 * Forwards a nullable token and an AuthenticationRequest to the user API's registration call as
 * registrationRequest, and returns the result directly.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest

internal suspend fun RegistrationRepository.registration(
    token: String?,
    authenticationRequest: AuthenticationRequest
) =
    (userApi as UserApiService).registration(
        token = token,
        registrationRequest = authenticationRequest
    )
