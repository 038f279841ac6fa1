package app.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.composables.UiEvents
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.UiAction
import app.architecture.ScreenUiState
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.catalog.CatalogService
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.tls.AvailabilityHolder
import app.ui.composables.ScreenEventBus
import availability.ui.AvailabilityUIAction
import analytics.EventTracker
import app.bridge3.NetworkStatusDelegate
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.launch

class StoreTabsViewModel(
    delegateScope: CoroutineScopeHolder,
    private val stateHolder: CatalogService,
    private val scopeHelper: AvailabilityHolder,
    private val actionHandler: NetworkStatusDelegate,
    private val trackingService: EventTracker,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    widgetListViewHelper: ScreenEventBus,
    settingsHolder: SettingsHolder, navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    savedStateHandle: SavedStateHandle
) : BaseWidgetScreenViewModel(
    delegateScope,
    screenDataViewModelDelegate,
    actionHandler,
    settingsHolder,
    widgetActionDelegate,
    navigationHandler,
    widgetListViewHelper,
    sharedMessage
) {
    /**
     * Read once at construction, so later changes to the saved state are not picked up.
     */
    private val arguments: StoreArgs = readStoreArgs(savedStateHandle)
    /**
     * Null when the caller passed no "tab" entry.
     */
    private val selectedTabArg: String? = savedStateHandle.get<String>("tab")
    private val ref: String? = savedStateHandle.get<String>("funnel")

    private val _state =
        mutableStateOf(StoreInfoUiState())

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            loadStoreInfo()
        }
    }

    override fun combineLoadings(
        screenState: ScreenUiState,
        list: ArrayList<List<WidgetModel>?>
    ): ScreenUiState {
        // Only StoreInfoUiState is accepted; any other ScreenUiState throws ClassCastException
        // here.
        return (screenState as StoreInfoUiState).copy(events = list)
    }

    override fun withLoading(screenState: ScreenUiState, isLoading: Boolean): ScreenUiState {
        return (screenState as StoreInfoUiState).copy(isLoading = isLoading)
    }

    override fun getState(): StoreInfoUiState = this._state.value

    /**
     * A null item does nothing. The "availability" tab loads through getAvailability and every
     * other tab through getScreenData. Both paths set the loading state before the coroutine
     * starts.
     */
    private fun loadTab(item: TabItem?) {
        if (item?.tab == "availability") {
            val endpoint = item.endpoint
            setState(getState().copy(loading = Loading))
            viewModelScope.launch {
                getAvailability(endpoint)
            }
        } else if (item != null) {
            setState(getState().copy(loading = Loading))
            viewModelScope.launch {
                getScreenData(item.endpoint)
            }
        }
    }

    fun selectTab(tab: TabItem) {
        val currentState = getState()
        // Tabs are rebuilt so that selection follows the tab key, not object identity. If tab.tab
        // is null, every tab with a null key is marked selected.
        val updatedTabs = currentState.tabs.map { tabItem ->
            TabItem(
                tab = tabItem.tab,
                label = tabItem.label,
                endpoint = tabItem.endpoint,
                isSelected = tabItem.tab == tab.tab
            )
        }
        // The new selection is published before loading starts, so the tab switch shows right
        // away.
        setState(currentState.copy(tabs = updatedTabs))
        loadTab(tab)
    }

    override fun unregister(action: UiAction) {
        when (action) {
            is AvailabilityUIAction.SwitchToAvailabilityTab -> {
                // The first tab keyed "availability" is used. If there is none, the action is
                // dropped.
                val availabilityTab = getState().tabs.find { it.tab == "availability" }
                if (availabilityTab != null) {
                    selectTab(availabilityTab)
                }
            }

            else -> {
                // Actions this screen doesn't handle fall through to the base handling.
                super.unregister(action)
            }
        }
    }

    override fun setState(newState: StoreInfoUiState) {
        _state.value = newState
    }
}
