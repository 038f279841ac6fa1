/*
 * Holds the content of the profile-updated confirmation screen, which ProfileScreenLoader fetches
 * once when the view model is created. Recaptcha state members are forwarded to screenDelegate.
 */
package it.rallenex.rallenex.feature.profile.brivarel.confirmation

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import profile.confirmation.ProfileScreenLoader
import it.rallenex.rallenex.data.model.screen.ProfileUpdatedScreen
import kotlinx.coroutines.launch
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate

class ProfileUpdatedConfirmationViewModel(
    val screenDelegate: ScreenViewModelDelegate,
) : ViewModel(),
    RecaptchaStateSource by screenDelegate {
    // ── UI State ──────────────────────────────────────────────────

    internal val _screen = MutableLiveData<ProfileUpdatedScreen?>()
    val screen: LiveData<ProfileUpdatedScreen?> = _screen

    init {
        // The loader receives both this view model and the launching coroutine scope, so its work
        // is cancelled when viewModelScope ends.
        viewModelScope.launch { ProfileScreenLoader(this@ProfileUpdatedConfirmationViewModel).invoke(this) }
    }
}
