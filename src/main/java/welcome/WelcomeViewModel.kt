package welcome

import app.actions.PushNotificationHandler
import app.architecture.StateViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.ScreenViewModelDelegate
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.screendata2.ScreenDataStore
import account.AccountSession
import analytics.EventTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import apple.signin.AppleUserInfo
import appinfo.AppInfo
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import faye.RegistrationRepository

/**
 * Welcome screen view model. Apple, Facebook and Google logins each call the repository, then run
 * the shared success handling in handleAuthResult.
 */
class WelcomeViewModel(
    private val pushNotificationHandler: PushNotificationHandler,
    private val repository: RegistrationRepository,
    private val userSession: AccountSession,
    private val screenDataRepository: ScreenDataStore,
    private val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    text: String,
    context: xg.b_2,
    screenDelegate: ScreenViewModelDelegate,
    initDataViewModel: InitDataViewModel,
    internal val facebookLoginManager: LoginManager,
    internal val facebookCallbackManager: CallbackManager,
    val googleSignInClient: GoogleSignInClient,
    private val appInfo: AppInfo,
    private val stateHolder: NetworkStatusDelegate,
    private val savedStateHandle: SavedStateHandle
) : StateViewModel<RegistrationFormBuilder>(screenDelegate),
    RecaptchaRunner {

    companion object {
        private val facebookPermissions = setOf("public_profile", "email")
    }

    /**
     * Backed by Compose state: assign a new copy() so the UI recomposes. The initial flags are
     * read once from init data when the object is built.
     */
    override var state: RegistrationFormBuilder by mutableStateOf(RegistrationFormBuilder(
        isLoginEnabled = initDataViewModel.isLoginEnabled,
        privacyPolicy = initDataViewModel.hasPrivacyPolicy,
        newsLetter = initDataViewModel.isNewsletterEnabled))

    init {
        viewModelScope.launch {
            SearchAddressViewModel(this@WelcomeViewModel)
        }
    }


    override fun getUiState() : LiveData<ResourceState> {
        return stateHolder.errorLiveData
    }

    override fun getLoading() : LiveData<Boolean> {
        return stateHolder.isLoadingLiveData
    }
    override fun getResults() : StateFlow<Map<String,Any>> {
        return stateHolder.loadingFlow
    }

    override fun getErrorState() : StateFlow<Map<ResourceErrorType,Any>> {
        return stateHolder.errorFlow
    }

    /**
     * Returns only the unwrapped payload. requestApi, below, returns the whole Resource so callers
     * can branch on Success or ErrorResource.
     */
    override suspend fun <T> requestData(fetch: Boolean, function: suspend () -> Resource<ApiResponse<T>>): T {
        return stateHolder.executeRequest(fetch, function)
    }

    override fun RegistrationFormBuilder.copyWithErrors(list: ArrayList<Item>): RegistrationFormBuilder {
        return copy(errors = list)
    }

    override fun RegistrationFormBuilder.copyWithLoading(isLoading: Boolean): RegistrationFormBuilder {
        return copy(isLoading = isLoading)
    }

    suspend fun <T> requestApi(fetch: Boolean, function: suspend () -> Resource<ApiResponse<T>>): Resource<ApiResponse<T>> {
        return this.stateHolder.fetchData(fetch, false, function)
    }

    /**
     * Success side effects: log the user's id and email, then the tracking data when present.
     * ErrorResource and Loading do nothing here; callers report errors.
     */
    fun handleAuthResult(resource: Resource<ApiResponse<AuthenticationResponse>>) {
        when (resource) {
            is Success -> {
                resource.data.data.user?.let {
                    trackingService.logEventWithValue(it.userId, it.email)
                    // The user is saved to the session only when authToken is non-null.
                    it.authToken?.let { token ->
                        userSession.saveUser(it)
                    }
                }
                resource.data.data.tracking?.let { tracking ->
                    trackingService.logProductImpressions(tracking)
                }
            }
            is ErrorResource, is Loading -> Unit
        }
    }

    suspend fun loadScreenData(credentials: AppleUserInfo): Resource<ApiResponse<AuthenticationResponse>> {
        val resource = repository.appleLogin(credentials)
        handleAuthResult(resource)
        return resource
    }

    /**
     * handleAuthResult runs before returning, so the session is already saved when the caller
     * navigates to nextLink.
     */
    suspend fun authenticateFacebook(facebookToken: String): Resource<ApiResponse<AuthenticationResponse>> {
        val resource = repository.facebookLogin(facebookToken)
        handleAuthResult(resource)
        return resource
    }

    suspend fun authenticateGoogle(googleToken: String): Resource<ApiResponse<AuthenticationResponse>> {
        val resource = repository.googleLogin(googleToken)
        handleAuthResult(resource)
        return resource
    }
}
