/*
 * Holds the registration consent screen data and a loading flag as LiveData, and delegates
 * RecaptchaStateSource to the injected delegate. At construction it sets loading to false. It then
 * launches a coroutine in viewModelScope that fetches the consent screen through the delegate and
 * publishes only a non-null result.
 */
package registration.consent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.SignUpConsentArgs
import kotlinx.coroutines.launch

class RegistrationConsentViewModel(
  private val repository: ScreenViewModelDelegate,
  savedStateHandle: SavedStateHandle,
) : ViewModel(),
  RecaptchaStateSource by repository {
  /**
   * args is null when the saved-state key is absent.
   */
  val args = savedStateHandle.get<String>("signupConsentArgs")?.let {
    SignUpConsentArgs.navType.adapter.fromJson(it)
  }

  // Screen.
  private val screenState = MutableLiveData<RegistrationConsentScreen>()
  /**
   * screen and loading are the same MutableLiveData instances, not read-only views, so callers can
   * set values through them.
   */
  val screen = screenState

  // Loading state.
  val loadingState = MutableLiveData<Boolean>()
  val loading = loadingState

  init {
    // Initialize loading state.
    loadingState.value = false

    // Get screen data.
    viewModelScope.launch {
      // A null result leaves screenState unset, so screen observers receive nothing.
      // viewModelScope runs on the main dispatcher, so calling setValue there is allowed.
      repository
        .getData({ this@RegistrationConsentViewModel.repository.screenRepository.getRegistrationConsent() })
        ?.also(screenState::setValue)
    }
  }
}
