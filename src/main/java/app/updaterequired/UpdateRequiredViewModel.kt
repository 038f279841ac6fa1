/*
 * Holds the update-required screen, which loadScreen fills in viewModelScope as soon as the view
 * model is created. screenState is the writable source that loadScreen sets, and screen is the
 * read-only view the binder observes to set labels.
 */
package app.updaterequired

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import kotlinx.coroutines.launch

class UpdateRequiredViewModel(
    val navigationHandler: AppNavigator,
    val repository: ScreenViewModelDelegate
) : ViewModel() , RecaptchaStateSource {

    val screenState = MutableLiveData<UpdateRequiredScreen>()
    val screen: LiveData<UpdateRequiredScreen> = screenState

    /**
     * The load is cancelled along with viewModelScope if the view model is cleared first.
     */
    init {
        viewModelScope.launch {
            loadScreen()
        }
    }

    // The loading, progress and error states are the repository delegate's.
    override val messageState get() = repository.messageState

    override val flow get() = repository.flow

    override val loadState get() = repository.loadState

    override val errors get() = repository.errors
}
