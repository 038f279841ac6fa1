package app.velralix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.OverlayMessage
import app.bridge3.RecaptchaRunner
import app.bridge3.SectionError
import app.checkout.CheckoutNetworkSource
import app.navigation2.AppNavigator
import app.resource.Event
import app.resource.Resource
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.InfoMessage
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixConfirmArgs
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Confirms a click-and-collect order; every RecaptchaRunner member forwards to delegate, so
 * message, status, flow and progress are the delegate's state.
 */
class VelraLixConfirmViewModel(
    private val repository: CheckoutNetworkSource,
    private val delegate: NetworkStatusDelegate,
    private val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle
) : ViewModel() , RecaptchaRunner {

    /**
     * Args arrive as a JSON string under "velraLixConfirmArgs"; if the key is missing, args
     * is null.
     */
    private val args = savedStateHandle.get<String>("velraLixConfirmArgs")?.let { velraLixConfirmJson ->
        VelraLixConfirmArgs.navType.parseValue(velraLixConfirmJson)
    }

    private val infoMessageState = MutableLiveData<InfoMessage>()
    val infoMessage: LiveData<InfoMessage> = infoMessageState

    private val dynamicStringsState = MutableLiveData<List<DynamicStringComponent>>()
    val dynamicStrings: LiveData<List<DynamicStringComponent>> = dynamicStringsState

    private val buttonState = MutableLiveData<Button>()
    val button: LiveData<Button> = buttonState

    init {
        // With no args, no load starts and the three LiveData fields are never set.
        if(args != null){
            // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                loadData(args.orderId, args.pickUpToken, args.code)
            }
        }
    }

    override fun getMessage(): LiveData<OverlayMessage?> {
        return delegate.getMessage()
    }

    override fun getStatus(): LiveData<SectionError?> {
        return delegate.getStatus()
    }

    override fun getFlow(): StateFlow<Boolean> {
        return delegate.getFlow()
    }

    override fun getProgress(): StateFlow<Event<OverlayMessage?>> {
        return delegate.getProgress()
    }

    /**
     * The recaptcha flag and call are passed through unchanged; the result is whatever the
     * delegate returns.
     */
    override suspend fun <T> execute(shouldTrackRecaptcha: Boolean, call: suspend () -> Resource<ApiResponse<T>>): T? {
        return delegate.execute(shouldTrackRecaptcha, call)
    }
}
