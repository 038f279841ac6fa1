/*
 * Forwards a nullable token and an AuthenticationRequest to the user API's login call, which takes
 * the request as loginRequest.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest

internal suspend fun RegistrationRepository.login(
    token: String?,
    authenticationRequest: AuthenticationRequest
) = (userApi as UserApiService).login(token = token, loginRequest = authenticationRequest)
