/*
 * Backs the confirmation screen: it reads its arguments from saved state and, when they are
 * present, loads the screen data in viewModelScope through ScreenDataLoader. The info message,
 * dynamic strings and button each have an internal MutableLiveData and a public LiveData for
 * observers. Recaptcha behaviour is delegated to the network status delegate.
 */
package app.velralix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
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

class VelraLixConfirmViewModel(
    val repository: CheckoutNetworkSource,
    private val delegate: NetworkStatusDelegate,
    val navigationHandler: AppNavigator,
    savedStateHandle: SavedStateHandle
) : ViewModel() , RecaptchaRunner by delegate {

    /**
     * Args arrive as a JSON string under "velraLixConfirmArgs"; if the key is missing, args
     * is null.
     */
    val args = savedStateHandle.get<String>("velraLixConfirmArgs")?.let { velraLixConfirmJson ->
        VelraLixConfirmArgs.navType.parseValue(velraLixConfirmJson)
    }

    /**
     * Internal, so code in the same module can post values while outside callers only see
     * infoMessage.
     */
    internal val infoMessageState = MutableLiveData<InfoMessage>()
    val infoMessage: LiveData<InfoMessage> = infoMessageState

    internal val dynamicStringsState = MutableLiveData<List<DynamicStringComponent>>()
    val dynamicStrings: LiveData<List<DynamicStringComponent>> = dynamicStringsState

    internal val buttonState = MutableLiveData<Button>()
    val button: LiveData<Button> = buttonState

    /** The screen offers a retry when the verified identity could not be loaded. */
    val retryEvent = MutableLiveData<Event<Boolean>>()

    init {
        // Without args nothing loads, and the content LiveData keep no value.
        if(args != null){
            viewModelScope.launch {
                loadData(args.orderId, args.pickUpToken, args.code)
            }
        }
    }

    /**
     * A new loader is built for each call from the order id, pick-up token and code taken from
     * args.
     */
    private suspend fun loadData(orderId: String, pickUpToken: String, code: String) {
        ScreenDataLoader(this, orderId, pickUpToken, code).load()
    }
}
