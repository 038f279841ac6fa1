/*
 * Runs the sign-in, sign-up, token-check and resend-e-mail calls through the registration
 * repository and wraps each answer in a Resource. Sign-in and sign-up first obtain a recaptcha
 * token. Each of these four passes its Resource to handleResult. On Success, handleResult unpacks
 * the AuthenticationResponse and hands it to applyAuthenticationResponse, which logs the user and
 * any tracking data and saves the user only when an auth token is present. mapToResult applies the
 * same side effect to LiveData values. verifyAccount returns its Resource without that step.
 */
package app.auth

import account.AccountSession
import analytics.EventTracker
import app.actions.PushNotificationHandler
import app.bridge3.RecaptchaAction
import app.dynamictext.resourceApiCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.screendata2.ScreenDataStore
import app.storage.StorageViewModel
import androidx.lifecycle.MediatorLiveData
import authentication.login
import authentication.registration
import authentication.verifyAuthenticationToken
import authentication.verifyAccount
import kotlinx.coroutines.flow.MutableStateFlow
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import authentication.VerifyRecaptchaLambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import it.rallenex.rallenex.data.model.authentication.User
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import faye.RegistrationRepository

class AuthenticationViewModel(
    val pushNotificationHandler: PushNotificationHandler,
    val authenticationRepository: RegistrationRepository,
    val userRepository: AccountSession,
    val screenDataRepository: ScreenDataStore,
    val storageViewModel: StorageViewModel,
    val trackingService: EventTracker,
    context: CoroutineDispatcher
) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope. The
     * dispatcher passed in decides which threads they run on.
     */
    val coroutineScope = CoroutineScope(context.plus(SupervisorJob()))

    fun applyAuthenticationResponse(authenticationResponse: AuthenticationResponse) {

        // The parameter is non-null, so this let always runs. The user and the tracking data are
        // each handled only when present.
        authenticationResponse?.let {
            it.user?.let { user ->
                trackingService.logEventWithValue(user.userId, user.email)
                // A user without an authToken is still logged but never saved. The token is only
                // tested here; saveUser receives the whole user.
                user.authToken?.let { authToken ->
                    userRepository.saveUser(user)
                }
            }
            it.tracking?.let {
                trackingService.logProductImpressions(it)
            }
        }

    }

    fun getUser(): User? {
        return userRepository.getUser()
    }

    /**
     * Returns a new mediator that mirrors source. An AuthenticationResponse is applied and passed
     * through, while any other value, null included, becomes null because the as? cast fails.
     */
    fun mapToResult(source: MediatorLiveData<Any?>): MediatorLiveData<Any?> {
        fun mapItem(input: Any?): Any? {
            return (input as? AuthenticationResponse)?.apply {
                applyAuthenticationResponse(this)
            }
        }

        val transformFunction: (Any?) -> Any? = { mapItem(it) }

        val resultMediator = MediatorLiveData<Any?>()
        // Values flow only while the result mediator has active observers, because
        // MediatorLiveData observes its sources only then.
        resultMediator.addSource(source) { resultMediator.value = transformFunction(it) }

        return resultMediator
    }


   /**
    * Only Success has an effect. The cast below assumes its data is an ApiResponse of
    * AuthenticationResponse, and other data throws at that cast.
    */
   fun handleResult(result: Resource<*>) {
        when (result) {
            is Success -> {
                applyAuthenticationResponse((result.data as ApiResponse<AuthenticationResponse>).data)
            }
            is ErrorResource, is Loading -> {
               // NoOp
            }
        }
   }

    suspend fun signIn(
        email: String,
        password: String,
        nextLink: String?
    ) : Resource<*> {
        // The token obtained for SIGN_IN is sent with the credentials. apply runs handleResult and
        // then returns that same Resource to the caller.
        return authenticationRepository.recaptchaVerifier.executeRecaptcha(RecaptchaAction.SIGN_IN) { token ->
            resourceApiCall { authenticationRepository.login(token, AuthenticationRequest(
                email,
                password,
                nextLink = nextLink
            )) }
        }.apply { handleResult(this) }

    }

    suspend fun signUp(
        firstName: String?,
        lastName: String?,
        email: String,
        password: String,
        isOfferEnabled: Boolean,
        isActivityTrackingEnabled: Boolean,
        marketingActive: Boolean,
        termsOfServiceAccepted: Boolean,
        nextLink: String?
    ) : Resource<*> {

        // Sign-up follows the same flow as signIn under the SIGN_UP action. The request arguments
        // are positional, so their order must match AuthenticationRequest's parameters.
        return authenticationRepository.recaptchaVerifier.executeRecaptcha(RecaptchaAction.SIGN_UP) { token ->
            resourceApiCall { authenticationRepository.registration(token, AuthenticationRequest(
            email,
            password,
            firstName,
            lastName,
            isOfferEnabled,
            isActivityTrackingEnabled,
            marketingActive,
            termsOfServiceAccepted,
            nextLink
        )) }
        }.apply { handleResult(this) }

    }

    suspend fun recoverPassword(
        token: String?
    ) : Resource<ApiResponse<AuthenticationResponse>> {
        // There is no recaptcha step here. A null token fails at the !! inside the call block,
        // before any request is sent.
        return resourceApiCall { authenticationRepository.verifyAuthenticationToken(token!!) }.apply { handleResult(this) }
    }

    suspend fun resendVerificationEmail(
        userId: String?
    ) : Resource<ApiResponse<AuthenticationResponse>> {
        // userId is likewise forced non-null inside the block. A new VerifyRecaptchaLambda is
        // built and invoked on each call, and its result goes through handleResult.
        return resourceApiCall { VerifyRecaptchaLambda(authenticationRepository, userId!!).invoke() }.apply { handleResult(this) }
    }

    /** The e-mail typed on the e-mail step; EmailAuthViewModel mirrors it. */
    val email = MutableStateFlow("")

    /**
     * Checks the typed e-mail behind a recaptcha check tagged VERIFY_ACCOUNT; the answer's
     * nextLink is the screen to open (login or registration). deviceId is the redirect link.
     */
    suspend fun verifyAccount(
        email: String,
        deviceId: String?
    ): Resource<ApiResponse<NextLinkResponse>> =
        authenticationRepository.recaptchaVerifier.executeRecaptcha(RecaptchaAction.VERIFY_ACCOUNT) { token ->
            resourceApiCall { authenticationRepository.verifyAccount(token, email, deviceId.orEmpty()) }
        }
}
