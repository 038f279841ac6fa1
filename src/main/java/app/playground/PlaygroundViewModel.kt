package app.playground

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.UiState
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
) : BaseWidgetScreenViewModel(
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
     * If the saved state has no "version" entry, an empty string is passed to the playground
     * request.
     */
    private val version: String = savedStateHandle.get<String>("version") ?: ""
    private val uiState = mutableStateOf(PlaygroundUIState())

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            dispatcher.fetchScreenDataDefault {
                api.getPlayground(version)
            }
        }
    }

    override fun getState(): UiState = uiState.value
    override fun setUiState(state: UiState) {
        // Only PlaygroundUIState is accepted here. Any other UiState throws ClassCastException.
        uiState.value = state as PlaygroundUIState
    }

    /**
     * This replaces the whole event list and keeps the loading flag as it was.
     */
    override fun withEvents(state: UiState, events: ArrayList<ScreenEvent>): UiState =
        (state as PlaygroundUIState).copy(events = events)

    /**
     * This changes only the loading flag and keeps the current events.
     */
    override fun withLoading(state: UiState, loading: Boolean): UiState =
        (state as PlaygroundUIState).copy(loading = loading)
}
