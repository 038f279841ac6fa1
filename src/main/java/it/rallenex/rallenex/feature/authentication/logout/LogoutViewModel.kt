package it.rallenex.rallenex.feature.authentication.logout

import app.navigation2.NavigationHandler

import app.auth.AuthenticationViewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.rallenex.rallenex.data.model.screen.LogoutModalScreen

import kotlinx.coroutines.launch

import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate

/**
 * LogoutViewModel loads the logout modal screen and keeps it in a Compose state.
 *
 * @property authenticationViewModel The AuthenticationViewModel for managing user authentication state.
 * @property logoutRepository The screen state delegate that loads the logout modal.
 */
class LogoutViewModel(
    val authenticationViewModel: AuthenticationViewModel,
    val navigationHandler: NavigationHandler,
    val logoutRepository: ScreenViewModelDelegate
) : ViewModel(),
    RecaptchaStateSource by logoutRepository {

    /**
     * Stays null until the request below returns, so the UI has to handle a missing modal.
     */
    val logoutModal: MutableState<LogoutModalScreen?> = mutableStateOf(null)

    init {
        viewModelScope.launch {
            // The modal is only assigned after this suspending request completes. If the request
            // fails, the value stays null.
            logoutRepository.getData(fetch = { logoutRepository.screenRepository.logout() })?.let {
                logoutModal.value = it
            }
        }
    }
}
