/*
 * Holds the e-mail entry screen's state and the typed e-mail, each in Compose state. On creation
 * it starts two coroutines in viewModelScope. One copies every value from the shared
 * authentication model's email flow into the field. The other runs EmailAuthScreenLoader once.
 * Typing writes the field through onEmailValueChange, but a later value from the shared flow
 * overwrites what was typed. Recaptcha calls are forwarded: RecaptchaRunner to dependencies3 and
 * RecaptchaStateSource to baseDelegate. withEvents and withLoading let the base class rebuild the
 * state by copy.
 */
package app.auth.email

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.auth.AuthenticationViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import app.resource.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class EmailAuthViewModel @Inject constructor(
    val dependencies3: NetworkStatusDelegate,
    baseDelegate: ScreenViewModelDelegate,
    val navigationHandler: AppNavigator,
    val authenticationViewModel: AuthenticationViewModel,
    val savedStateHandle: SavedStateHandle
) : MutableStateViewModel<EmailAuthUiState>(networkDelegate = dependencies3),
    RecaptchaRunner by dependencies3, RecaptchaStateSource by baseDelegate {
    /**
     * The same object that RecaptchaStateSource delegates to, kept so it can be reached by name.
     */
    val screenDelegate: ScreenViewModelDelegate = baseDelegate

    /**
     * Held in Compose state, so every assignment recomposes the readers.
     */
    override var state: EmailAuthUiState by mutableStateOf(EmailAuthUiState())
    /**
     * Kept outside state, so typing recomposes readers without copying EmailAuthUiState;
     * verifyAccount sends this value.
     */
    val email = mutableStateOf("")

    /**
     * Stores what the user typed into the e-mail field.
     */
    fun onEmailValueChange(value: String) {
        email.value = value
    }

    init {
        viewModelScope.launch {
            // collect suspends for as long as viewModelScope lives, so it needs its own launch; in
            // one coroutine with it, the loader below would never start.
            authenticationViewModel.email.collect { email.value = it }
        }
        // The screen's texts load once, as the other authentication screens load theirs.
        viewModelScope.launch {
            EmailAuthScreenLoader(this@EmailAuthViewModel).load()
        }
    }

    /**
     * Only events is replaced; loading and the other fields carry over.
     */
    override fun EmailAuthUiState.withEvents(events: ArrayList<ScreenEvent>): EmailAuthUiState =
        copy(events = events)

    override fun EmailAuthUiState.withLoading(loading: Boolean): EmailAuthUiState =
        copy(loading = loading)
}
