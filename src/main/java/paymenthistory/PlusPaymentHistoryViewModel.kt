/*
 * Loads the payment history screen data once, when the view model is created, and keeps it as
 * Compose state. Construction reads the navigation args. Initialization sets up the network
 * delegate, then launches a fetch of the history with those args. withEvents and withLoading
 * rebuild the state by copy and leave the other field as it was.
 */
package paymenthistory

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenUiState
import app.architecture.WidgetActionDelegate
import app.architecture.ScreenEvent
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import it.rallenex.rallenex.data.source.network.SmApiService
import app.navigation2.AppNavigator
import app.screendata.fetchScreenDataDefault
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import app.dynamictext.ArgsReader
import app.dynamictext.resourceApiCall
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import kotlinx.coroutines.launch

class PlusPaymentHistoryViewModel(
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    val api: SmApiService,
    navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    widgetListViewHelper: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate
) : BaseWidgetScreenViewModel<PlusPaymentHistoryUIState>(
    delegateScope,
    screenDataViewModelDelegate,
    null,
    settingsHolder,
    widgetActionDelegate,
    navigationHandler,
    widgetListViewHelper,
    sharedMessage
) {
    /**
     * Backed by mutableStateOf, so assigning a new copy recomposes whatever reads state.
     */
    override var state: PlusPaymentHistoryUIState by mutableStateOf(PlusPaymentHistoryUIState())
    /**
     * Declared before the init block, so it is read from the saved state before getScreen uses it.
     */
    val args: CommonArgs = ArgsReader.readArgs(savedStateHandle)

    override fun PlusPaymentHistoryUIState.withEvents(
        events: ArrayList<ScreenEvent>
    ): PlusPaymentHistoryUIState {
        return copy(
            events = events
        )
    }

    init {
        // Called first, so the delegate is set up before the fetch is launched.
        initNetworkDelegate()
        getScreen()
    }

    private fun getScreen() {
        viewModelScope.launch {
            fetchScreenDataDefault(
                fetch = {
                    resourceApiCall {
                        // Passes the raw navigation args to the endpoint, and resourceApiCall
                        // wraps the call for fetchScreenDataDefault.
                        api.getPlusPaymentHistory(args.navArgs.args)
                    }
                }
            )
        }
    }

    override fun PlusPaymentHistoryUIState.withLoading(loading: Boolean): PlusPaymentHistoryUIState {
        return copy(
            loading = loading
        )
    }
}
