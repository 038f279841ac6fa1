/*
 * Holds the state of the ZenviRen screen: on creation it loads the screen texts through the screen
 * delegate, and confirmClicked sends an email together with the postalCode taken from saved
 * navigation arguments. Results are exposed as read-only LiveData views over mutable backing
 * fields that the screen observes, and the screen clears the message field itself after showing
 * it.
 */
package app.zenviren

import app.dynamictext.resourceApiCall
import app.address.AddressNetworkRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.RecaptchaStateSource
import app.bridge3.ScreenViewModelDelegate
import it.rallenex.rallenex.data.model.screen.ZenviRenScreen
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ZenviRenViewModel @Inject constructor(
    private val networkRepository: ScreenViewModelDelegate,
    dataSource: NetworkStatusDelegate,
    val repository: AddressNetworkRepository,
    savedState: SavedStateHandle
)
    : ViewModel(), RecaptchaStateSource by networkRepository, RecaptchaRunner by dataSource {

    val screenState = MutableLiveData<ZenviRenScreen>()
    val screenLive: LiveData<ZenviRenScreen> = screenState
    val resultMessageState = MutableLiveData<String>()
    val messageLive: LiveData<String> = resultMessageState

    val stateHolder = MutableLiveData<String>()
    /**
     * A missing argument falls back to an empty string, which is then sent as is with every email.
     */
    val postalCode: String = savedState.get<String>("postalCode") ?: ""

    init {
        viewModelScope.launch {
            // A null result from getData leaves screenState unset, so the screen keeps drawing
            // nothing.
            networkRepository.getData<ZenviRenScreen>({ networkRepository.screenRepository.getZenviRen() })?.let { screen->
                screenState.value = screen
            }
        }
    }

    /**
     * Each click launches a new coroutine, so repeated clicks send the request again each time.
     */
    fun confirmClicked(email: String) {
        viewModelScope.launch {
            val result = execute(true) { resourceApiCall { repository.zenviRen(email, postalCode) } }
            // A null result posts nothing, so the screen shows no message for that call.
            result?.let {
                resultMessageState.value = it
            }
        }
    }

}
