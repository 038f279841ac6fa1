/*
 * Keeps the state for a notes screen tied to one cart product. It reads navigation args from saved
 * state, starts loading screen content at construction and, on save, sends a cart-items request,
 * logs the returned tracking events, stores the trimmed notes and navigates. The recaptcha-runner
 * and screen-source interfaces are implemented by delegating to the injected objects.
 */
package jallavo

import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaStateSource as ScreenSource
import app.bridge3.ScreenViewModelDelegate
import app.bridge3.RecaptchaRunner
import cart.CartUpdateHandler
import cart.CartViewModel
import it.rallenex.rallenex.data.model.screen.JallaVoScreen
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.JallaVoArgs
import kotlinx.coroutines.launch
import app.navigation2.AppNavigator

/**
 * Args come from the "jallaVoArgs" saved-state entry. When that entry is absent, a default
 * JallaVoArgs is used.
 */
class JallaVoViewModel(
        private val viewModel: CartViewModel,
        val cartUpdate: CartUpdateHandler,
        private val trackingService: EventTracker,
        private val screenSource: ScreenViewModelDelegate,
        networkStatus: NetworkStatusDelegate,
        val navigationHandler: AppNavigator,
        savedStateHandle: SavedStateHandle
) : ViewModel(),
    RecaptchaRunner by networkStatus,
    ScreenSource by screenSource {

    // args
    val args: JallaVoArgs = savedStateHandle.get<String>("jallaVoArgs")
            ?.let { jallaVoArgs -> JallaVoArgs.navType.parseValue(jallaVoArgs) }
            ?: JallaVoArgs("", 0f, null, "", "")

    // get args
    val productId: String = args.productId
    /**
     * storeId is used as the cart id in both the cart request and the notes update; with default
     * args it is an empty string.
     */
    val cartId: String = args.storeId
    val locationId = args.locationId
    val quantity = args.quantity

    /**
     * mutableScreen is public too; screen is the read-only view that observers should use.
     */
    val mutableScreen = MutableLiveData<JallaVoScreen>()
    val screen: LiveData<JallaVoScreen> = mutableScreen

    /**
     * The load starts at construction, before any observer exists; LiveData keeps the result, so a
     * later observer still receives it.
     */
    init {
        getScreenData()
    }

    private fun getScreenData() {
        viewModelScope.launch {
            // When getData returns null the LiveData stays empty and screen observers are never
            // called.
            screenSource.getData({ screenSource.screenRepository.getJallaVo() })?.let { screen ->
                mutableScreen.value = screen
            }
        }
    }

    fun saveClicked(
        cartRequestItem: CartRequestItem,
        notes: String
    ) {
        viewModelScope.launch {
            // The cart request runs inside execute; a null result skips tracking, the notes update
            // and navigation entirely.
            execute(true) {
                viewModel.fetchCartItems(locationId, cartId, listOf(cartRequestItem))
            }?.let { response ->
                response.tracking?.forEach { event ->
                    trackingService.logTracking(event)
                }
                // Notes are trimmed before storing, so "  no onions " becomes "no onions"; this
                // runs after tracking and before navigation.
                cartUpdate.update(cartId, productId, notes.trim())
                navigationHandler.navigate(null, null)
            }
        }
    }
}
