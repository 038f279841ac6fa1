/*
 * Drives the registration page. State starts with no screen and with the social-login flags read
 * once from init data, and init then fetches the screen and stores it. The state is held in
 * Compose mutable state, so composables that read it recompose when it changes. The base class
 * updates events and loading through withEvents and withLoading. The sign-up and sign-in handlers
 * navigate only once the screen has loaded.
 */
package app.ui.screens

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.architecture.StateViewModel
import app.bridge3.ScreenViewModelDelegate
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.screen.RegistrationScreen
import kotlinx.coroutines.launch

class RegistrationViewModel(
    featureDelegate: ScreenViewModelDelegate,
    private val navigationHandler: AppNavigator,
    initDataViewModel: InitDataViewModel,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<RegistrationUIState>(featureDelegate) {
    /**
     * Empty string when the saved state has no "link" entry.
     */
    val routeKey: String = savedStateHandle.get<String>("link").orEmpty()
    private val _state = mutableStateOf(
        RegistrationUIState(
            screen = null,
            isGoogleEnabled = initDataViewModel.isGoogleLoginEnabled,
            isFacebookEnabled = initDataViewModel.isFacebookLoginEnabled,
            isAppleEnabled = initDataViewModel.isAppleLoginEnabled,
            loading = false,
            events = emptyList()
        )
    )


    override var state: RegistrationUIState
        get() = _state.value
        set(value) {
            _state.value = value
        }

    /**
     * Each hook returns a copy with just one field replaced, so the base class can change events
     * or loading without touching the others.
     */
    override fun RegistrationUIState.withEvents(events: ArrayList<ScreenEvent>): RegistrationUIState {
        return copy(
            events = events
        )
    }

    override fun RegistrationUIState.withLoading(loading: Boolean): RegistrationUIState {
        return copy(
            loading = loading
        )
    }

    /** The navigator of the page (its top bar's back button pops the page). */
    val navigator: AppNavigator get() = navigationHandler

    /** The email sign-up: opens the registration form's link, when the page has loaded. */
    fun onSignUp() {
        state.screen?.emailRegistrationLink?.let { navigationHandler.navigateWithArgs(it) }
    }

    /** The sign-in button: opens the login link, when the page has loaded. */
    fun onSignIn() {
        state.screen?.loginLink?.let { navigationHandler.navigateWithArgs(it) }
    }

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            val screen = dependencies.getData(
                fetch = { dependencies.screenRepository.getRegistration() },
            )
            // A null fetch result leaves the state as it was, so screen stays null and both
            // navigation handlers do nothing.
            screen?.let {
                // Copies the current value, not the initial one, so loading or events changed
                // while the fetch ran are kept.
                _state.value = _state.value.copy(screen = it)
            }
        }
    }
}
