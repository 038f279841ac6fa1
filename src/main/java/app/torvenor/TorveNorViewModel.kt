/*
 * Drives the TorveNor widget screen on top of BaseWidgetScreenViewModel. It reads an "updated"
 * flag and navigation args from the saved state and keeps the screen state in a Compose
 * MutableState behind the state property. It also supplies the copy functions the base class uses
 * to replace events and loading. On creation it starts the network delegate, then launches a
 * refresh built from the saved values.
 */
package app.torvenor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.ArgsReader
import extensions.orFalse
import app.navigation2.AppNavigator
import app.plus.coroutines.DashboardContinuation
import app.dynamictext.resourceApiCall
import app.screendata.ScreenDataViewModelDelegate
import app.tls.AvailabilityHolder
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TorveNorViewModel @Inject constructor(
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settingsHolder: SettingsHolder,
    val tracker: AvailabilityHolder,
    navigationHandler: AppNavigator,
    uiEvents: UiEvents,
    screenEventBus: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate
) : BaseWidgetScreenViewModel<TorveNorUIState>(
    delegateScope,
    screenDataViewModelDelegate,
    null,
    settingsHolder,
    widgetActionDelegate,
    navigationHandler,
    screenEventBus,
    uiEvents
) {
    /**
     * SavedStateHandle.get returns null when "updated" was never set, so the value passes through
     * orFalse before use.
     */
    private val updated = savedStateHandle.get<Boolean>("updated").orFalse()
    private val navigationArgs = ArgsReader.fromSavedStateHandle(savedStateHandle).navArgs

    private val uiStateFlow: MutableState<TorveNorUIState> = mutableStateOf(TorveNorUIState())
    /**
     * Reads and writes go through a Compose MutableState, so composables reading state recompose
     * after each assignment.
     */
    override var state: TorveNorUIState
        get() = uiStateFlow.value
        set(value) {
            uiStateFlow.value = value
        }

    /**
     * The pending events are replaced as a whole.
     */
    override fun TorveNorUIState.withEvents(events: ArrayList<ScreenEvent>): TorveNorUIState {
        return copy(events = events)
    }

    /**
     * Only the loading flag changes; copy keeps the current events.
     */
    override fun TorveNorUIState.withLoading(loading: Boolean): TorveNorUIState {
        return copy(loading = loading)
    }

    /**
     * initNetworkDelegate runs before the refresh is launched; the refresh runs in viewModelScope,
     * so it is cancelled when the view model is cleared.
     */
    init {
        initNetworkDelegate()
        viewModelScope.launch {
            refresh(useProgress = true, silent = false, offset = 0) {
                // The lambda builds a DashboardContinuation from the saved flag, the tracker and
                // the navigation args each time resourceApiCall invokes it.
                resourceApiCall {
                    DashboardContinuation(updated, tracker, navigationArgs.args)
                }
            }
        }
    }
}
