/*
 * Runs checkUpdateRequired once when created and exposes an UpdateRequiredScreen through LiveData.
 * ScreenViewModel calls go to the given ScreenState.
 */
package it.rallenex.rallenex.feature.splash.updaterequired

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import kotlinx.coroutines.launch
import app.navigation2.NavigationHandler
import screen.ScreenState
import screen.ScreenViewModel

internal class UpdateRequiredViewModel(
    private val navigationHandler: NavigationHandler,
    sharedViewModel: ScreenState,
) : ViewModel(), ScreenViewModel by sharedViewModel {

    /**
     * Only this class writes it; observers get the read-only view.
     */
    private val _updateRequiredScreen = MutableLiveData<UpdateRequiredScreen>()
    val updateRequiredScreen: LiveData<UpdateRequiredScreen> = _updateRequiredScreen

    init {
        // The launch is cancelled if the ViewModel is cleared first.
        viewModelScope.launch { checkUpdateRequired() }
    }
}
