/*
 * Holds the country selection screen state. On creation it loads the screen through the socket
 * bridge's repository and publishes it on screen, while countryEvent carries confirmation alerts
 * from the list. Recaptcha state and running are delegated to the two injected delegates.
 */
package app.feature.country

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import app.dynamictext.ArgsReader
import app.navigation2.AppNavigator
import app.resource.Event
import app.storage.StorageViewModel
import it.rallenex.rallenex.data.model.screen.CountrySelectionScreen
import kotlinx.coroutines.launch

class CountrySelectionViewModel(
    private val socketBridge: ScreenViewModelDelegate,
    savedStateHandle: SavedStateHandle,
    delegate: NetworkStatusDelegate,
    val storageViewModel: StorageViewModel,
    val navigationHandler: AppNavigator
) : ViewModel(),
    RecaptchaStateSource by socketBridge,
    RecaptchaRunner by delegate {

    val screen = MutableLiveData<CountrySelectionScreen>()
    /**
     * This is the same LiveData object as screen under a second name; countryEventState aliases
     * countryEvent in the same way.
     */
    val screenState = screen

    val countryEvent = MutableLiveData<Event<AlertInfo>>()
    val countryEventState = countryEvent

    /**
     * Read from the saved-state argument "nextLink"; it is null when that argument was not passed.
     */
    val countryCode = savedStateHandle.get<String>("nextLink")

    init {
        viewModelScope.launch {
            // A null result from getData leaves screen unset, so observers receive nothing.
            socketBridge.getData({ socketBridge.screenRepository.getCountrySelection() })?.let { screenData ->
                screen.value = screenData
            }
        }
    }
}
