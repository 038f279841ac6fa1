package it.rallenex.rallenex.feature.profile.brivarel.confirmation

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import profilescreen.loadScreen
import it.rallenex.rallenex.data.model.screen.ProfileUpdatedScreen
import kotlinx.coroutines.launch
import delegates.ProfileDelegate
import delegates.ScreenViewModel

class ProfileUpdatedConfirmationViewModel(
    profileDelegate: ProfileDelegate,
) : ViewModel(),
    ScreenViewModel by profileDelegate {
    // ── UI State ──────────────────────────────────────────────────

    private val _screen = MutableLiveData<ProfileUpdatedScreen?>()
    val screen: LiveData<ProfileUpdatedScreen?> = _screen

    /**
     * Loading starts once for each ViewModel instance, so it is not repeated when the screen is
     * recreated. screen stays null until a value is set.
     */
    init {
        viewModelScope.launch { loadScreen(this@ProfileUpdatedConfirmationViewModel) }
    }
}
