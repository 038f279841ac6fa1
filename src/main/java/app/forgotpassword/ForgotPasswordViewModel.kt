/*
 * Holds the state of a password-reset screen: the e-mail, first read from the saved navigation
 * arguments and then replaced as the user types, plus LiveData for the screen model, an error text
 * and a result wrapped in Event. Work that talks to other parts runs in viewModelScope through
 * viewCreatedContinuation, once at creation, and recoverPasswordContinuation, once per request,
 * each given this instance.
 */
package app.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.RecaptchaStateSource
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import analytics.EventTracker
import app.resource.Event
import faye.RegistrationRepository
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.data.model.screen.ForgotPasswordScreen
import kotlinx.coroutines.launch

/**
 * Kotlin delegation forwards every RecaptchaStateSource member to stateHolder and every
 * RecaptchaRunner member to repo, so swapping either constructor argument changes those members
 * too.
 */
class ForgotPasswordViewModel(
    internal val session: RegistrationRepository,
    internal val trackingService: EventTracker,
    internal val navigationHandler: AppNavigator,
    internal val stateHolder: ScreenViewModelDelegate,
    internal val repo: NetworkStatusDelegate,
    savedStateHandle: SavedStateHandle
) : ViewModel(),
    RecaptchaStateSource by stateHolder,
    RecaptchaRunner by repo {

    /**
     * Within this class only onEmailValueChange writes it after this initial value from
     * savedStateHandle.
     */
    private val emailSource = MutableLiveData<String>(ArgsReader.readStringArg(savedStateHandle))
    val email: LiveData<String> = emailSource
    /**
     * Public and mutable, so code outside the class can post screens; screen exposes the same
     * object read-only.
     */
    val screenState = MutableLiveData<ForgotPasswordScreen>()
    val screen: LiveData<ForgotPasswordScreen> = screenState
    val errorMessage = MutableLiveData<String>()
    val resultMessage = MutableLiveData<Event<String>>()
    val result: LiveData<Event<String>> = resultMessage

    init {
        viewModelScope.launch {
            // Launched once per instance at construction, and cancelled with viewModelScope when
            // the model is cleared.
            viewCreatedContinuation(this@ForgotPasswordViewModel)
        }
    }

    /**
     * Stores what the user typed into the e-mail field.
     */
    fun onEmailValueChange(value: String) {
        // Uses setValue rather than postValue, so callers must be on the main thread.
        emailSource.value = value
    }

    /**
     * Asks for the password reset of the e-mail; success follows the server's next link, a
     * failure shows its message.
     */
    fun recoverPasswordClicked(email: String) {
        // Each click launches its own coroutine and sends the email argument, not the value held
        // in the email LiveData.
        viewModelScope.launch {
            recoverPasswordContinuation(this@ForgotPasswordViewModel, email)
        }
    }
}
