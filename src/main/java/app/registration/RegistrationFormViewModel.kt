/*
 * Holds the registration screen's state, which is Compose text-field state, LiveData for the
 * loaded screen definition, a general error event and per-field e-mail and password errors. On
 * creation it seeds the e-mail field from saved-state arguments and starts loading the form screen
 * in a coroutine. The error LiveData are public and mutable, so FormValidator writes to them
 * directly. Recaptcha behaviour is delegated to the repository and the data source.
 */
package app.registration

import androidx.compose.runtime.MutableState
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
import it.rallenex.rallenex.data.model.screen.RegistrationFormScreen
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator
import app.resource.Event
import app.resource.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import app.dynamictext.ArgsReader

class RegistrationFormViewModel(
    val dataSource: NetworkStatusDelegate,
    val repository: ScreenViewModelDelegate,
    val navigationHandler: AppNavigator,
    val authenticationViewModel: AuthenticationViewModel,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), RecaptchaStateSource by repository, RecaptchaRunner by dataSource {

    /**
     * screen and error expose read-only views of their backing mutable fields.
     */
    val screen: LiveData<RegistrationFormScreen> get() = screenData

    private val screenData: MutableLiveData<RegistrationFormScreen> = MutableLiveData()

    val error: LiveData<Event<String>> get() = errorData

    val errorData: MutableLiveData<Event<String>> = MutableLiveData()

    val mutableEmailError = MutableLiveData<String>()

    val mutablePasswordError = MutableLiveData<String>()

    val uiState: MutableState<RegistrationFormUIState>

    init {
        val loading: MutableLiveData<Boolean> = MutableLiveData()
        loading.value = false

        val emailArg: String? = ArgsReader.readArg(savedStateHandle)
        // A missing e-mail argument leaves the field empty, and the other fields always start
        // empty.
        uiState = mutableStateOf(RegistrationFormUIState("", "", emailArg ?: "", ""))
        viewModelScope.launch {
            val form = repository.getData(
                fetch = { repository.screenRepository.getRegistrationForm() },
                errorProcessor = null
            )
            // When getData yields null, screen keeps no value, so error texts read from
            // screen.value, as FormValidator reads them, come out null.
            if (form != null) {
                screenData.value = form
            }
        }
    }
}
