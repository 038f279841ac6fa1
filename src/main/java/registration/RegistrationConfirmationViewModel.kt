/*
 * Drives the e-mail confirmation screen reached from a link: the link, with dashes turned into
 * underscores, picks which confirmation texts are loaded into screen. When the route also carries
 * a token, construction sends it once, to password recovery unless the link is
 * recaptcha-email-confirm (then to verification-email resend), and navigates to the response's
 * next link on success or to login on error. Later, onResendEmailClicked mails the route's e-mail
 * address again, choosing the password-reset or sign-up mail by the same screen key. Every request
 * goes through runRequest and so through the shared network-status delegate.
 */
package registration

import util.ModifierUtils
import faye.RegistrationRepository
import app.auth.AuthenticationViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.ArgsReader
import app.screendata.logWithDefaults
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import it.rallenex.rallenex.data.model.screen.Screen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.dynamictext.resourceApiCall
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.request.AuthenticationRequest

class RegistrationConfirmationViewModel(
    private val authenticationViewModel: AuthenticationViewModel,
    private val analytics: RegistrationRepository,
    private val navigationHandler: AppNavigator,
    private val uiStore: ScreenViewModelDelegate,
    private val sharedState: NetworkStatusDelegate,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RecaptchaStateSource by uiStore, RecaptchaRunner by sharedState {
    /**
     * A link such as "password-reset-email-confirm" becomes "password_reset_email_confirm", the
     * form that loadScreen and onResendEmailClicked compare against; a missing link gives an empty
     * key and so the registration default.
     */
    private val screenKey: String = ArgsReader.commonArgs(savedStateHandle).link.orEmpty().replace('-', '_')
    private val token: String? = savedStateHandle.get<String>("token")?.let(ModifierUtils::transform)
    private val commonArgs: CommonArgs = ArgsReader.commonArgs(savedStateHandle)
    private val screenMutable = MutableLiveData<Screen>()
    val screen: LiveData<Screen> = screenMutable

    init {
        viewModelScope.launch {
            loadScreen()
        }

        // Without a token only the screen texts load; the two coroutines are launched separately
        // and neither waits for the other.
        if (token != null) {
            viewModelScope.launch {
                val response =
                    if (commonArgs.link != "recaptcha-email-confirm") {
                        runRequest(true) {
                            authenticationViewModel.recoverPassword(token)
                        }
                    } else {
                        runRequest(true) {
                            authenticationViewModel.resendVerificationEmail(token)
                        }
                    }
                // A Loading result does nothing, so the user stays on this screen.
                when (response) {
                    is Success<*> -> navigationHandler.logWithDefaults(response.data?.data?.nextLink)
                    is ErrorResource<*> -> navigationHandler.navigateToRoute(AppRoute.LoginRoute())
                    is Loading<*> -> Unit
                }
            }
        }
    }

    /**
     * Callers here always pass true, so each request shows loading; the delegate's second flag is
     * fixed to false.
     */
    suspend fun <T> runRequest(
        showLoading: Boolean,
        function: suspend () -> Resource<ApiResponse<T>>,
    ): Resource<ApiResponse<T>> = sharedState.fetchData(showLoading, false, function)

    /**
     * The texts of the confirmation screen the link names (its screen key: recaptcha, password
     * reset or, by default, registration e-mail confirmation).
     */
    private suspend fun loadScreen() {
        val screens = uiStore.screenRepository
        val screen: Screen? = when (screenKey) {
            "recaptcha_email_confirm" -> uiStore.getData(fetch = { screens.getRecaptchaEmailConfirmation() })
            "password_reset_email_confirm" -> uiStore.getData(fetch = { screens.getPasswordResetEmailConfirmation() })
            else -> uiStore.getData(fetch = { screens.getRegistrationEmailConfirmation() })
        }
        // A null screen leaves the previous value in place, so observers see nothing until a load
        // succeeds.
        screen?.let { screenMutable.value = it }
    }

    /** The e-mail the confirmation was sent to (the route's "email" argument). */
    private val email: String? = savedStateHandle.get<String>("email")

    /**
     * The "resend" row: sends the e-mail of this confirmation again to [email] - the password-reset
     * mail on the password-reset confirmation, otherwise the sign-up confirmation mail. Without an
     * e-mail there is nothing to resend to.
     */
    fun onResendEmailClicked() {
        // With no "email" argument the click is ignored and no request is made.
        val address = email ?: return
        val userApi = analytics.userApi as UserApiService
        viewModelScope.launch {
            // Same key test as loadScreen, so the mail sent matches the confirmation shown; the
            // request's result is not used.
            if (screenKey == "password_reset_email_confirm") {
                runRequest(true) { resourceApiCall { userApi.resetPassword(AuthenticationRequest(address)) } }
            } else {
                runRequest(true) { resourceApiCall { userApi.resendConfirmationEmail(AuthenticationRequest(address)) } }
            }
        }
    }
}
