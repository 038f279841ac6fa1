/*
 * Passes a Facebook access token to the user API's facebookAuthentication call and returns its
 * result.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService

internal suspend fun RegistrationRepository.facebookAuthentication(accessToken: String) =
    (userApi as UserApiService).facebookAuthentication(token = accessToken)
