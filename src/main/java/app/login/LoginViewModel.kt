/*
 * Holds the login screen's state. On creation it loads the screen description and the stored
 * country. It keeps the typed e-mail and password as Compose state and hands input, sign-in and
 * forgot-password actions to helper classes or the navigator. Recaptcha state and running are
 * delegated to the screen and network delegates.
 */
package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.ArgsReader
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.resource.Event
import app.storage.StorageViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.screen.LoginScreen
import it.rallenex.rallenex.data.source.network.response.AuthenticationResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * ViewModel for the login screen.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    val authenticationViewModel: AuthenticationViewModel,
    val networkStatusDelegate: NetworkStatusDelegate,
    val screenDelegate: ScreenViewModelDelegate,
    val navigationHandler: AppNavigator,
    ioDispatcher: CoroutineDispatcher,
    storageViewModel: StorageViewModel,
    savedStateHandle: SavedStateHandle,
    initDataViewModel: InitDataViewModel,
): ViewModel(),
    RecaptchaStateSource by screenDelegate,
    RecaptchaRunner by networkStatusDelegate {

    /**
     * Set only by the screen fetch in init. onForgotPasswordClick reads it, and the screen offers
     * that click only after the form, and so this field, exists.
     */
    lateinit var loginScreen: LoginScreen

    // The login route's {link} argument (LoginRoute always fills it).
    val sourceArgument: String = savedStateHandle.get<String>("link").orEmpty()

    /** The route's {nextLink}: where the server sends the user after signing in; null when empty or absent. */
    internal val nextLink: String? = savedStateHandle.get<String>("nextLink")?.takeIf { it.isNotEmpty() }
    /**
     * Writable inside the module; the UI observes only the read-only LiveData exposed beside it.
     */
    internal val _screen = MutableLiveData<LoginScreen>()
    val screen: LiveData<LoginScreen> = _screen
    internal val _fieldErrors = MutableLiveData<Event<String>>()
    val fieldErrors: LiveData<Event<String>> = _fieldErrors

    internal val emailError = MutableLiveData<Event<String?>>()
    internal val passwordError = MutableLiveData<Event<String?>>()
    internal val ongoingAuthentication = MutableLiveData<Event<AuthenticationResponse>>()

    /**
     * Starts with an e-mail that ArgsReader reads from the saved state, or with an empty string
     * when it returns null.
     */
    val email = mutableStateOf(ArgsReader.readStringArg(savedStateHandle) ?: "")
    val password = mutableStateOf("")

    /**
     * CountryLoader writes this from the IO dispatcher, so it stays null until that storage read
     * finishes.
     */
    var country: String? = null

    /**
     * Stores what the user typed into the named field.
     */
    fun updateFieldValue(field: CredentialField, value: String) {
        // A new CredentialInputHandler is created on every change and given this view model.
        CredentialInputHandler(this).invoke(field, value)
    }

    /**
     * Signs in with e-mail and password; the result navigates on, or posts the field errors.
     */
    fun login(email: String, password: String) {
        // Runs in viewModelScope, so a sign-in still in progress is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            EmailLoginCoroutine(this@LoginViewModel, email, password).run()
        }
    }

    /**
     * Opens the screen's forgot-password link with the e-mail typed so far.
     */
    fun onForgotPasswordClick() {
        navigationHandler.navigateWithArgs(loginScreen.forgotPasswordLink, mapOf("email" to email.value))
    }

    init {
        viewModelScope.launch {
            // A null result from getData leaves both loginScreen and screen unset. Setting them
            // together keeps the lateinit field ready whenever the form is visible. This coroutine
            // uses viewModelScope's main dispatcher, which assigning LiveData.value requires.
            screenDelegate.getData(fetch = { screenDelegate.screenRepository.getLogin() })?.let {
                loginScreen = it
                _screen.value = it
            }
        }
        // Runs on ioDispatcher alongside the screen fetch; neither waits for the other.
        viewModelScope.launch(ioDispatcher) {
            CountryLoader(
                viewModel = this@LoginViewModel,
                storageViewModel = storageViewModel,
            ).load()
        }
    }
}
