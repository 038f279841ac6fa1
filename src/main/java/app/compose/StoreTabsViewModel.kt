/*
 * Holds the store screen's UI state in Compose state and loads the content of whichever tab is
 * chosen. It reads the required store arguments and the optional "tab" and "funnel" entries from
 * the saved state, then starts the network delegate and launches loadStoreInfo on creation.
 * Selecting a tab rewrites the tab list's selected flags, then loadTab marks content as Loading,
 * cancels the previous tab job and launches getAvailability or getScreenData for that tab's
 * endpoint. The SwitchToAvailabilityTab action goes through the same selection path, and every
 * other action falls through to the base class.
 */
package app.compose

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.composables.UiEvents
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.UiAction
import app.architecture.ScreenEvent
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
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoreTabsViewModel(
    delegateScope: CoroutineScopeHolder,
    val stateHolder: CatalogService,
    val scopeHelper: AvailabilityHolder,
    val actionHandler: NetworkStatusDelegate,
    val trackingService: EventTracker,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    widgetListViewHelper: ScreenEventBus,
    settingsHolder: SettingsHolder, navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    savedStateHandle: SavedStateHandle
) : BaseWidgetScreenViewModel<StoreInfoUIState>(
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
     * checkNotNull throws IllegalStateException when no store arguments can be read, so the view
     * model cannot be built without them.
     */
    val arguments: StoreArgs = checkNotNull(ArgsReader.readStoreArgs(savedStateHandle))
    /**
     * Null when the saved state has no "tab" entry, and the same holds for "funnel" below.
     */
    val selectedTabArg: String? = savedStateHandle.get<String>("tab")
    val ref: String? = savedStateHandle.get<String>("funnel")

    private val _state =
        mutableStateOf(StoreInfoUIState())

    /**
     * Cancelled before each new tab load starts, so at most one tab request from this class runs
     * at a time.
     */
    private var tabJob: Job? = null

    /**
     * Property initializers above run first, so _state already exists when this block runs and
     * loadStoreInfo can read or write state.
     */
    init {
        initNetworkDelegate()
        viewModelScope.launch {
            loadStoreInfo()
        }
    }

    override fun StoreInfoUIState.withEvents(
        events: ArrayList<ScreenEvent>
    ): StoreInfoUIState {
        // Only the pending events change; loading, tabs and content stay as they are.
        return copy(events = events)
    }

    override fun StoreInfoUIState.withLoading(loading: Boolean): StoreInfoUIState {
        return copy(loading = loading)
    }

    /**
     * Backed by a Compose mutableStateOf, so composables that read it recompose when a new value
     * is assigned.
     */
    override var state: StoreInfoUIState
        get() = this._state.value
        set(value) {
            _state.value = value
        }

    /** The current state (Kotlin callers' name for [state]). */
    @JvmName("currentState")
    fun getState(): StoreInfoUIState = state

    /**
     * A null item does nothing. For example, a tab "availability" with endpoint "e" sets Loading,
     * cancels tabJob and runs getAvailability("e"); any other tab key runs getScreenData on its
     * endpoint.
     */
    fun loadTab(item: TabItem2?) {
        // The comparison is false for a null item, and when it is true Kotlin smart-casts item to
        // non-null for the next line.
        if (item?.tab == "availability") {
            val endpoint = item.endpoint
            setState(getState().copy(content = LoadState.Loading))
            tabJob?.cancel()
            tabJob = viewModelScope.launch {
                getAvailability(endpoint)
            }
        } else if (item != null) {
            setState(getState().copy(content = LoadState.Loading))
            tabJob?.cancel()
            tabJob = viewModelScope.launch {
                getScreenData(item.endpoint)
            }
        }
    }

    /**
     * Tabs are matched by key, not by instance. With tabs a, b, c and b chosen, only b is marked
     * selected; duplicate keys would all be marked, and a null key matches every null-keyed tab.
     * The state is written before loadTab, so its Loading copy keeps the updated tabs.
     */
    fun selectTab(tab: TabItem2) {
        val currentState = getState()
        val updatedTabs = currentState.tabs.map { tabItem ->
            TabItem2(
                tab = tabItem.tab,
                label = tabItem.label,
                endpoint = tabItem.endpoint,
                isSelected = tabItem.tab == tab.tab
            )
        }
        setState(currentState.copy(tabs = updatedTabs))
        loadTab(tab)
    }

    /** A day chosen in the availability tab's day row: its slots are shown below it. */
    fun onDaySelected(day: Day) {
        scopeHelper.selectDay(day)
    }

    /**
     * When no tab has the key "availability", SwitchToAvailabilityTab is silently dropped and is
     * not passed on to the base class.
     */
    override fun unregister(action: UiAction) {
        when (action) {
            is AvailabilityUIAction.SwitchToAvailabilityTab -> {
                val availabilityTab = getState().tabs.find { it.tab == "availability" }
                if (availabilityTab != null) {
                    selectTab(availabilityTab)
                }
            }

            else -> {
                super.unregister(action)
            }
        }
    }

    /** Replaces the state (Kotlin callers' name for the [state] setter). */
    @JvmName("replaceState")
    fun setState(newState: StoreInfoUIState) {
        state = newState
    }
}
