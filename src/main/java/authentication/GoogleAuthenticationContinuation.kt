/*
 * Wraps a Google access token in a GoogleAuthenticationRequest as its authToken, then returns the
 * result of the user API's googleAuthentication.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.GoogleAuthenticationRequest

internal suspend fun RegistrationRepository.googleAuthentication(accessToken: String) =
    (userApi as UserApiService).googleAuthentication(
        googleAuthenticationRequest = GoogleAuthenticationRequest(
            authToken = accessToken
        )
    )
