package app.updaterequired

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.OverlayMessage
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.bridge3.SectionError
import app.navigation2.AppNavigator
import app.resource.Event
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads the update-required screen on creation and forwards the state getters to repository.
 */
class UpdateRequiredViewModel(
    val navigationHandler: AppNavigator,
    val repository: ScreenViewModelDelegate
) : ViewModel() , RecaptchaStateSource {

    /**
     * Public so the loadScreen extension can write it and ScreenAction can read it.
     */
    val screenState = MutableLiveData<UpdateRequiredScreen>()
    val screen: LiveData<UpdateRequiredScreen> = screenState

    init {
        // This runs once per ViewModel instance and is cancelled when it is cleared.
        viewModelScope.launch {
            loadScreen()
        }
    }

    override fun getMessageState(): LiveData<OverlayMessage?> {
        return repository.getMessageState()
    }

    override fun getLoadState(): LiveData<SectionError?> {
        return repository.getLoadState()
    }

    override fun getFlow(): StateFlow<Boolean> {
        return repository.getFlow()
    }

    override fun getErrors(): StateFlow<Event<OverlayMessage?>> {
        return repository.getErrors()
    }
}
