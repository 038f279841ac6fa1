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
import app.data.UserActionProcessorInMemoryDataSource
import app.navigation2.AppNavigator
import app.screendata.DataConverters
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
    val api: UserActionProcessorInMemoryDataSource,
    navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    widgetListViewHelper: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate
) : BaseWidgetScreenViewModel(
    delegateScope,
    screenDataViewModelDelegate,
    null,
    settingsHolder,
    widgetActionDelegate,
    navigationHandler,
    widgetListViewHelper,
    sharedMessage
) {
    private var _ui: PlusPaymentHistoryUIState by mutableStateOf(PlusPaymentHistoryUIState())
    override var ui: ScreenUiState
        get() = _ui
        set(value) {
            // Assigning any other state type throws a ClassCastException, so only
            // PlusPaymentHistoryUIState may be stored here.
            _ui = value as PlusPaymentHistoryUIState
        }
    /**
     * Declared above the init block, so args is already set when getScreen reads it; properties
     * and init blocks run in declaration order.
     */
    val args: CommonArgs = ArgsReader.readArgs(savedStateHandle)

    override fun combineLoadings(
        state: ScreenUiState,
        list: ArrayList<ScreenEvent>
    ): ScreenUiState {
        // Replaces the events with the combined list and keeps the current loading flag.
        return (state as PlusPaymentHistoryUIState).copy(
            events = list
        )
    }

    /**
     * Runs once per view model instance, so the history is requested once when the screen's view
     * model is first created.
     */
    init {
        initNetworkDelegate()
        getScreen()
    }

    private fun getScreen() {
        viewModelScope.launch {
            DataConverters.fetchScreenDataDefault(
                this@PlusPaymentHistoryViewModel,
                preserveStateOnLoading = false,
                fetch = {
                    resourceApiCall {
                        // The request uses the navigation arguments restored from the saved state.
                        api.getPaymentHistory(args.navArgs.getArgs())
                    }
                }
            )
        }
    }

    /**
     * Only the loading flag changes; the events already shown stay as they are.
     */
    override fun withLoading(state: ScreenUiState, loading: Boolean): ScreenUiState {
        return (state as PlusPaymentHistoryUIState).copy(
            loading = loading
        )
    }
}
