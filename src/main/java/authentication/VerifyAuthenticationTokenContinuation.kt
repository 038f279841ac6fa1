/*
 * Wraps the given token in a VerifyTokenRequest and returns the result of the user API's
 * verifyToken call.
 */
package authentication

import faye.RegistrationRepository
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.VerifyTokenRequest

internal suspend fun RegistrationRepository.verifyAuthenticationToken(token: String) =
    (userApi as UserApiService).verifyToken(verifyTokenRequest = VerifyTokenRequest(token = token))
