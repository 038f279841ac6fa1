package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation2.AppRoute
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
) : ViewModel(), RecaptchaStateSource by repository {

    private val _screenData = MutableLiveData<SplashScreen>()
    val screenData: LiveData<SplashScreen> = _screenData

    /**
     * The stored country; null (no country chosen yet) makes the proceed button open country
     * selection first.
     */
    var statusMessage: String? = null

    init {
        getScreenData()
    }

    // Loads the splash content, then the stored country off the main thread
    private fun getScreenData() {
        viewModelScope.launch {
            repository.getData<SplashScreen>({ repository.screenRepository.getSplash() }, null)?.let {
                // A null result leaves screenData without a value.
                _screenData.value = it
            }

            // Assigned only after the screen data call returns. The storage read runs on the
            // injected dispatcher.
            statusMessage = withContext(dispatcher) {
                storageViewModel.loadStorage("country")
            }.data
        }
    }

    /**
     * The proceed button: the proceed link when a country is stored, otherwise country selection
     * with that link.
     */
    fun proceed() {
        val proceedLink = screenData.value?.proceedLink ?: return
        if (!statusMessage.isNullOrEmpty()) {
            navigationHandler.navigateWithArgs(proceedLink)
        } else {
            navigationHandler.navigateToRoute(AppRoute.CountrySelectionRoute(proceedLink))
        }
    }

    /**
     * The login button opens the screen's login link.
     */
    fun login() {
        screenData.value?.loginLink?.let { navigationHandler.navigateWithArgs(it) }
    }
}
