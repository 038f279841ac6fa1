/*
 * Holds the logout sheet's state: init fetches the sheet's texts through the delegate into a
 * Compose state that starts null, and logout launches sign-out in the authentication view model's
 * scope. Recaptcha state comes from the delegate through Kotlin interface delegation.
 */
package app.ui.logout

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthenticationViewModel
import app.auth.LogoutCoroutine
import app.screendata.logWithDefaults
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.screen.LogoutModalScreen
import kotlinx.coroutines.launch

class LogoutViewModel(
    val authenticationViewModel: AuthenticationViewModel,
    val navigationHandler: AppNavigator,
    private val repository: ScreenViewModelDelegate,
) : ViewModel(), RecaptchaStateSource by repository {
    /**
     * Stays null until the fetch finishes, and LogoutNavigation treats null as loading.
     */
    val screenState = mutableStateOf<LogoutModalScreen?>(null)

    init {
        // The fetch is tied to viewModelScope, so it is cancelled if the sheet's view model is
        // cleared first.
        viewModelScope.launch {
            screenState.value = repository.getData(
                fetch = { repository.screenRepository.logout() },
            )
        }
    }

    /** Signs the user out; once the backend has answered, its next link is opened. */
    fun logout() {
        // Uses the authentication scope rather than viewModelScope, so the job keeps running after
        // the sheet closes and its view model goes away.
        authenticationViewModel.coroutineScope.launch {
            LogoutCoroutine(authenticationViewModel) { response -> navigationHandler.logWithDefaults(response.nextLink) }.run()
        }
    }
}
