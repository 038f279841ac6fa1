package faye

import app.bridge3.RecaptchaVerifier
import app.dynamictext.resourceApiCall
import app.resource.Resource
import apple.signin.AppleUserInfo
import authentication.appleAuthentication
import authentication.facebookAuthentication
import authentication.googleAuthentication
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse

/**
 * Sign-in and sign-up against the app's user API. The calls themselves are extension functions in
 * the authentication package; they reach the API through [userApi], a UserApiService.
 */
class RegistrationRepository(
    val userApi: Any,
    val recaptchaVerifier: RecaptchaVerifier
) {

    /** Signs in with a Google access token; a failed call comes back as an error resource. */
    suspend fun googleLogin(token: String): Resource<ApiResponse<AuthenticationResponse>> =
        resourceApiCall { googleAuthentication(token) }

    /** Signs in with a Facebook access token; a failed call comes back as an error resource. */
    suspend fun facebookLogin(token: String): Resource<ApiResponse<AuthenticationResponse>> =
        resourceApiCall { facebookAuthentication(token) }

    /** Signs in with the credentials Sign in with Apple returned. */
    suspend fun appleLogin(credentials: AppleUserInfo): Resource<ApiResponse<AuthenticationResponse>> =
        resourceApiCall { appleAuthentication(credentials) }
}
