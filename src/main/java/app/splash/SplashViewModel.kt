package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bridge3.AddressCallbackAdapter
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.navigation2.AppNavigator
import app.storage.StorageViewModel
import it.rallenex.rallenex.data.model.screen.SplashScreen

class SplashViewModel(
    private val repository: ScreenViewModelDelegate,
    private val storageViewModel: StorageViewModel,
    val navigationHandler: AppNavigator,
    private val dispatcher: CoroutineDispatcher
) : ViewModel(), RecaptchaStateSource {

    private val _screenData = MutableLiveData<SplashScreen>()
    val screenData: LiveData<SplashScreen> = _screenData

    var statusMessage: String? = null

    /**
     * Loading starts at construction, before any observer subscribes.
     */
    init {
        getScreenData()
    }

    // Loads the splash content, then the stored country off the main thread
    private fun getScreenData() {
        viewModelScope.launch {
            repository.getData<SplashScreen>(
                AddressCallbackAdapter<SplashScreen>(
                    repository.screenRepository,
                    0
                ), null)?.let {
                // A null result leaves screenData without a value.
                _screenData.value = it
            }

            // Assigned only after the screen data call returns. Until then it is null, so
            // SwitchAction kind 0 opens country selection. The storage read runs on the injected
            // dispatcher.
            statusMessage = withContext(dispatcher) {
                storageViewModel.loadStorage("country") { it }
            }.data
        }
    }

    /**
     * These forward the repository's own state objects rather than keeping separate copies.
     */
    override val errors: StateFlow<Boolean?>
        get() = repository.errorState
    override val flow: StateFlow<Boolean?>
        get() = repository.loadingState
    override val loadState: MutableLiveData<Throwable?>
        get() = repository.errorEvents
    override val messageState: MutableLiveData<Boolean?>
        get() = repository.loadingEvents
}
