/*
 * Loads the playground screen from the debug network repository and keeps its loading flag and
 * event list as Compose state. At construction it sets up the network delegate and then launches
 * one fetch for the version read from saved state. withLoading and withEvents give the base class
 * copies of the state with one field replaced.
 */
package app.playground

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import app.dynamictext.resourceApiCall
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.debug.DebugNetworkRepository
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PlaygroundViewModel @Inject constructor(
    private val dispatcher: ScreenDataViewModelDelegate,
    delegateScope: CoroutineScopeHolder,
    settings: SettingsHolder,
    navigationHandler: AppNavigator,
    private val api: DebugNetworkRepository,
    uiEvents: UiEvents,
    screenEventBus: ScreenEventBus,
    savedStateHandle: SavedStateHandle,
    widgetActionDelegate: WidgetActionDelegate
) : BaseWidgetScreenViewModel<PlaygroundUIState>(
    delegateScope,
    dispatcher,
    null,
    settings,
    widgetActionDelegate,
    navigationHandler,
    screenEventBus,
    uiEvents
) {
    /**
     * A missing version argument becomes an empty string, which is still passed to getPlayground.
     */
    private val version: String = savedStateHandle.get<String>("version") ?: ""
    /**
     * Compose state, so each new PlaygroundUIState recomposes the screen.
     */
    override var state: PlaygroundUIState by mutableStateOf(PlaygroundUIState())

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            // getData receives null as its first argument and the request wrapped in
            // resourceApiCall. Because it runs in viewModelScope, it is cancelled when the view
            // model is cleared.
            getData(null) {
                resourceApiCall { api.smService.getPlayground(version) }
            }
        }
    }

    /**
     * The data class copy leaves loading unchanged and replaces only the events.
     */
    override fun PlaygroundUIState.withEvents(events: ArrayList<ScreenEvent>): PlaygroundUIState =
        copy(events = events)

    override fun PlaygroundUIState.withLoading(loading: Boolean): PlaygroundUIState =
        copy(loading = loading)
}
