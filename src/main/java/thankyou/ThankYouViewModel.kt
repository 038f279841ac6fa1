/*
 * Backs the thank-you screen: it reads the order id from saved state, starts the page load at
 * construction and keeps its state in a Compose mutable state. The state property and the
 * withEvents and withLoading hooks override base-class members so that every update becomes a copy
 * of ThankYouUIState held in uiState.
 */
package thankyou

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import app.architecture.WidgetActionDelegate
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.checkout.CheckoutMediatorRepository
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.UiEvents
import app.ui.composables.ScreenEventBus
import app.dynamictext.ArgsReader
import kotlinx.coroutines.launch

class ThankYouViewModel(
    delegateScope: CoroutineScopeHolder,
    val checkoutRepository: CheckoutMediatorRepository,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    settingsHolder: SettingsHolder,
    navigationHandler: AppNavigator,
    widgetListViewHelper: ScreenEventBus,
    sharedMessage: UiEvents,
    savedStateHandle: SavedStateHandle
): BaseWidgetScreenViewModel<ThankYouUIState>(
    delegateScope, screenDataViewModelDelegate, null, settingsHolder,
    widgetActionDelegate, navigationHandler, widgetListViewHelper, sharedMessage
) {
    /**
     * Declared before init, so it is already set when the load launched there reads orderId.
     */
    val orderId: String = ArgsReader.getOrderId(savedStateHandle)

    /**
     * Starts not loading and with no events.
     */
    val uiState = mutableStateOf(ThankYouUIState())

    /**
     * initNetworkDelegate runs before the load is launched in viewModelScope, which cancels it
     * when the view model is cleared.
     */
    init {
        initNetworkDelegate()
        viewModelScope.launch {
            GetThankYouPageSuspend(this@ThankYouViewModel)()
        }
    }

    /**
     * Reads and writes go through uiState so Compose sees every change.
     */
    override var state: ThankYouUIState
        get() = uiState.value
        set(value) {
            this.uiState.value = value
        }

    /**
     * Returns a copy, leaving loading as it was.
     */
    override fun ThankYouUIState.withEvents(events: ArrayList<ScreenEvent>): ThankYouUIState {
        return copy(events = events)
    }

    override fun ThankYouUIState.withLoading(
        loading: Boolean
    ): ThankYouUIState {
        return copy(loading = loading)
    }
}
