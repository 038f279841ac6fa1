/*
 * Sends Apple sign-in details to the user API. The token, email and names from AppleUserInfo are
 * copied into an AppleAuthenticationRequest, and the suspend call's result is returned unchanged.
 */
package authentication

import faye.RegistrationRepository
import apple.signin.AppleUserInfo
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AppleAuthenticationRequest

/**
 * The cast to UserApiService throws if the repository's userApi holds another type.
 */
internal suspend fun RegistrationRepository.appleAuthentication(appleUserInfo: AppleUserInfo) =
    (userApi as UserApiService).appleAuthentication(
        appleAuthenticationRequest = AppleAuthenticationRequest(
            authToken = appleUserInfo.authToken,
            email = appleUserInfo.email,
            firstName = appleUserInfo.firstName,
            lastName = appleUserInfo.lastName
        )
    )
