package welcome

import app.actions.PushNotificationHandler
import app.architecture.ScreenEvent
import app.architecture.StateViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.ScreenViewModelDelegate
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.navigation2.AppRoute
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.dynamictext.toErrorResponse
import app.screendata2.ScreenDataStore
import account.AccountSession
import analytics.EventTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import apple.signin.AppleCallbacks
import apple.signin.AppleSignInConfiguration
import apple.signin.AppleSignInFragment
import apple.signin.REDIRECT_URI
import java.util.UUID
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import apple.signin.AppleUserInfo
import app.screendata.logWithDefaults
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import kotlinx.coroutines.CoroutineDispatcher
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
    context: CoroutineDispatcher,
    screenDelegate: ScreenViewModelDelegate,
    initDataViewModel: InitDataViewModel,
    internal val facebookLoginManager: LoginManager,
    internal val facebookCallbackManager: CallbackManager,
    val googleSignInClient: GoogleSignInClient,
    private val stateHolder: NetworkStatusDelegate,
    private val savedStateHandle: SavedStateHandle
) : StateViewModel<WelcomeUiState>(screenDelegate, stateHolder),
    RecaptchaRunner by stateHolder {

    companion object {
        val FACEBOOK_PERMISSIONS = listOf("public_profile", "email")
    }

    /**
     * Backed by Compose state: assign a new copy() so the UI recomposes. The initial flags are
     * read once from init data when the object is built.
     */
    override var state: WelcomeUiState by mutableStateOf(WelcomeUiState(
        showPrimary = initDataViewModel.isAppleLoginEnabled,
        showSecondary = initDataViewModel.isGoogleLoginEnabled,
        showTertiary = initDataViewModel.isFacebookLoginEnabled))

    init {
        viewModelScope.launch {
            screenDelegate.getData(fetch = { screenDelegate.screenRepository.getWelcome() })?.let {
                state = state.copy(screen = it)
            }
        }
    }


    override fun WelcomeUiState.withEvents(events: ArrayList<ScreenEvent>): WelcomeUiState {
        return copy(errors = events)
    }

    override fun WelcomeUiState.withLoading(loading: Boolean): WelcomeUiState {
        return copy(isLoading = loading)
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

    suspend fun signInWithGoogle(account: GoogleSignInAccount?) {
        googleSignedIn(account, this)
    }

    /**
     * Signs in with the Apple credentials; success navigates to the server's next link, a failure
     * adds its message to the screen.
     */
    suspend fun signInWithApple(credentials: AppleUserInfo) {
        val resource = requestApi(true) { loadScreenData(credentials) }
        when (resource) {
            is Success -> {
                navigationHandler.logWithDefaults(resource.data.data.nextLink)
                state = state.copy(isLoading = false)
            }
            is ErrorResource -> {
                val errorMessage = resource.error.toErrorResponse().error
                state = state.copy(errors = state.errors + FormItem.Error(errorMessage), isLoading = false)
            }
            is Loading -> Unit
        }
    }

    /**
     * The Google account picker's answer: an account chosen there is signed in to the backend.
     */
    fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                .getResult(ApiException::class.java)
            viewModelScope.launch {
                signInWithGoogle(account)
            }
        }
    }

    /**
     * Opens the Google account picker; its result comes back through onActivityResult.
     */
    fun onSecondaryClick(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(googleSignInClient.signInIntent)
    }

    /**
     * Starts the Facebook login; the callback is registered before logIn so the result has a
     * listener when it arrives.
     */
    fun onTertiaryClick(context: Context) {
        facebookLoginManager.registerCallback(facebookCallbackManager, FacebookLoginCallback(this))
        facebookLoginManager.logIn(
            context as ActivityResultRegistryOwner,
            facebookCallbackManager,
            FACEBOOK_PERMISSIONS,
        )
    }

    /** Where to go once signed in (or when the sign-in is skipped): the welcome route's nextLink. */
    private val nextLink: String? get() = savedStateHandle.get<String>("nextLink")

    /**
     * Skipping the sign-in goes on to the next link the welcome screen was opened with, or back
     * to the screen that opened it.
     */
    fun onSkipClick() {
        val link = nextLink
        if (link.isNullOrEmpty()) navigationHandler.popBackStack() else navigationHandler.logWithDefaults(link)
    }

    /** The e-mail button opens the e-mail sign-in, which goes on to the same next link. */
    fun onQuaternaryClick() {
        navigationHandler.navigateToRoute(AppRoute.EmailAuthRoute(nextLink))
    }

    /** A link in the terms and privacy text opens that link. */
    fun onLinkClick(link: String, campaignId: String) {
        navigationHandler.logWithDefaults(link)
    }

    /**
     * The Apple button opens Sign in with Apple in a web dialog (a fresh state per attempt); the
     * answer signs in to the backend, a failure is shown on the screen.
     */
    fun onPrimaryClick(context: Context) {
        val activity = context as? FragmentActivity ?: return
        val configuration = AppleSignInConfiguration(REDIRECT_URI, REDIRECT_URI, UUID.randomUUID().toString())
        AppleSignInFragment(
            configuration,
            AppleCallbacks(
                onSuccess = { viewModelScope.launch { signInWithApple(it) } },
                onFailure = { state = state.copy(errors = state.errors + FormItem.Error(it.message.orEmpty())) },
            ),
        ).show(activity.supportFragmentManager, "apple_sign_in")
    }
}
