/*
 * Holds the empty-cart widget's display states and performs its retrieve-last-cart action. The
 * screen fills cart and the states, then retrieveCartClicked runs syncCart on the CartViewModel
 * through execute, which comes from the RecaptchaRunner delegation to stateHolder. Any new screen
 * data is then handed to ScreenEventBus before its tracking entries are logged.
 */
package feature.cartempty

import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.navigation2.AppNavigator
import app.resource.Event
import app.ui.composables.ScreenEventBus
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartViewModel
import it.rallenex.rallenex.data.model.CartEmpty
import kotlinx.coroutines.launch

class CartEmptyViewModel(
    val navigationHandler: AppNavigator,
    val cartViewModel: CartViewModel,
    val trackingService: EventTracker,
    private val screenEventBus: ScreenEventBus,
    private val stateHolder: NetworkStatusDelegate,
) : ViewModel(), RecaptchaRunner by stateHolder {

    /**
     * Null until CartEmptyScreen assigns it; the click handlers check it before acting.
     */
    var cart: CartEmpty? = null

    val title = mutableStateOf<AnnotatedString?>(null)
    val subtitle = mutableStateOf<String?>(null)
    val details = mutableStateOf<AnnotatedString?>(null)
    val footer = mutableStateOf<AnnotatedString?>(null)

    val shopNowText = mutableStateOf<String?>(null)
    val retrieveLastCartText = mutableStateOf<String?>(null)
    val shoppingListText = mutableStateOf<String?>(null)

    fun retrieveCartClicked(cartKey: String, sourceKey: String) {
        // Launched in viewModelScope, so the sync is cancelled if the view model is cleared first.
        viewModelScope.launch {
            val newScreenData = execute(true) {
                cartViewModel.syncCart(cartKey, sourceKey)
            }

            // A null result from execute skips both delivery and tracking.
            if (newScreenData != null) {
                // Deliver the new screen data directly when someone observes it, otherwise queue it as an event
                if (screenEventBus.screenDataUpdatesLiveData.hasObservers()) {
                    screenEventBus.screenDataUpdates.postValue(Event(newScreenData))
                } else {
                    screenEventBus.events.trySend(
                        ScreenEventBus.ScreenEvent.ScreenDataUpdated(
                            newScreenData
                        )
                    )
                }
                // Tracking is logged only after the data has been posted or sent, with one
                // logTracking call per entry in list order.
                newScreenData.tracking?.forEach { trackingService.logTracking(it) }
            }
        }
    }
}
