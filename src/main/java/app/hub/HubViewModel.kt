/*
 * Runs the hub screen: it loads the hub's screen data through the base class's getData and a
 * repository call, turns the returned header into a HubHeaderState and tab row, and reloads when
 * the stored current location changes. Construction sets the bottom bar, starts the network
 * delegate, loads once with the "tab" route argument and then starts watching the location. Every
 * load goes through loadHub, which cancels the previous updateJob so that a newer request replaces
 * one still in flight. The "locationId" entry of savedStateHandle is rewritten after each
 * location-driven reload, so later emissions are compared with the location loaded last.
 */
package app.hub

import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.ScreenLayout
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.catalog.CatalogService
import colorutils.ColorConverter
import app.dynamictext.ArgsReader
import app.dynamictext.buildAnnotatedStringWithFallback
import app.ui.icons.DynamicIconFactory
import app.initdata.InitDataViewModel
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.resource.Success
import app.screendata.ScreenDataViewModelDelegate
import app.screendata.logWithDefaults
import app.storage.StorageViewModel
import app.ui.compose.AppIcon
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Only repository, storageViewModel, initDataViewModel and savedStateHandle stay here; the other
 * collaborators go straight to BaseWidgetScreenViewModel, whose third argument is given as null.
 */
class HubViewModel(
    delegateScope: CoroutineScopeHolder,
    private val repository: CatalogService,
    eventBus: ScreenEventBus,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    settingsViewModel: SettingsHolder,
    navigationHandler: AppNavigator,
    private val storageViewModel: StorageViewModel,
    uiEvents: UiEvents,
    private val initDataViewModel: InitDataViewModel,
    savedStateHandle: SavedStateHandle
) : BaseWidgetScreenViewModel<HubUIState>(
    delegateScope,
    screenDataViewModelDelegate,
    null,
    settingsViewModel,
    widgetActionDelegate,
    navigationHandler,
    eventBus,
    uiEvents
) {

    /**
     * Null until the first loadHub call in init; afterwards it always refers to the most recently
     * started load.
     */
    internal var updateJob: Job? = null

    /**
     * Kept after construction because observeHubForAddressChange both reads and writes
     * "locationId" here.
     */
    private val savedStateHandle: SavedStateHandle = savedStateHandle

    /** The hub's route arguments; a hub opened without them loads the default location. */
    private val locationArgs: LocationArgs =
        ArgsReader.readLocationArgs(savedStateHandle) ?: LocationArgs("")

    /**
     * Under structural equality, assigning a state equal to the current one notifies no observers.
     */
    override var state: HubUIState by mutableStateOf(HubUIState(), structuralEqualityPolicy())

    init {
        // Free shipping hides the bottom bar; otherwise it is shown.
        navigationHandler.setBottomBarVisible(!initDataViewModel.isFreeShipping)
        initNetworkDelegate()
        // A blank or "null" tab argument becomes null, so the repository gets no tab.
        val tabArg = savedStateHandle.get<String>("tab")?.sanitize()
        loadHub(tabArg, null)
        // The collector does not end on its own, so it gets its own coroutine and lives as long as
        // viewModelScope.
        viewModelScope.launch {
            observeHubForAddressChange()
        }
    }

    /**
     * The screen comes (back) to the foreground: other screens may have changed the bottom bar,
     * so it is shown again unless free shipping hides it, as at start.
     */
    fun onStart() {
        navigationHandler.setBottomBarVisible(!initDataViewModel.isFreeShipping)
    }

    /** Opens a link of the header: the menu or the address pill. */
    fun navigateTo(link: String) {
        navigationHandler.logWithDefaults(link)
    }

    /** A tab of the tab row was chosen: see AddressSelectedHandler. */
    fun selectTab(index: Int, hubLink: String?, link: String?) {
        AddressSelectedHandler(this).invoke(index, hubLink, link)
    }

    override fun HubUIState.withEvents(events: ArrayList<ScreenEvent>): HubUIState =
        copy(events = events)

    override fun HubUIState.withLoading(loading: Boolean): HubUIState =
        copy(loading = loading)

    /**
     * A null newLocationId makes the load use the location from the route arguments.
     */
    internal fun loadHub(tabArg: String?, newLocationId: String?) {
        // The first load has no header yet and shows a full-screen loader; later loads keep the
        // header visible and show loading only in the body and footer.
        state = state.copy(
            loadingType = if (state.header == null) {
                ScreenLayout.LayoutMode.FULL_SCREEN
            } else {
                ScreenLayout.LayoutMode.BODY_AND_FOOTER
            }
        )
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            getHub(tabArg, newLocationId)
        }
    }

    private suspend fun getHub(tab: String?, newLocationId: String?) {
        val screenData = getData(
            Endpoint.HUB,
            processPreload = true,
            additionalStatInfo = mapOf(
                "tab" to tab,
                "link" to locationArgs.link,
                "locationId" to locationArgs.locationId,
                "args" to locationArgs.navArgs.args.toString()
            ),
            getDynamicContent = {
                // The tab is passed separately, so it is left out of the extra parameters
                val extraParams = buildMap<String, Any> {
                    // For example, args {tab=x, page=2, q=null} give extraParams {page=2}.
                    locationArgs.navArgs.args.forEach { (key, value) ->
                        if (key != "tab" && value != null) put(key, value)
                    }
                }
                repository.getHub(
                    locationId = newLocationId ?: locationArgs.locationId,
                    tab = tab,
                    extraParams
                )
            }
        )
        // A null result from getData leaves the state unchanged.
        screenData?.let { data ->
            val current = state
            // A response without a header keeps the current state, including its old header and
            // tabs.
            state = data.header?.let { header ->
                val state = current.copy(
                    header = HubHeaderState(
                        color = header.color?.let { ColorConverter.toColor(it) }
                            ?: ColorDefaults.defaultColor,
                        menuLink = header.linkProfile,
                        logo = header.logo
                            ?: DynamicIconFactory.create(
                                AppIcon.LOGO_EVERLI_HORIZONTAL,
                                Color2.GREEN_100
                            ),
                        selectedAddress = header.address?.button?.let {
                            // White is the fallback colour for parts of the address text that
                            // carry no colour of their own.
                            it.buildAnnotatedStringWithFallback(
                                Color2.WHITE
                            )
                        },
                        addressIcon = header.address?.icon
                            ?: DynamicIconFactory.create(
                                AppIcon.ICO_CHEVRON_DOWN,
                                Color2.WHITE
                            ),
                        addressLink = header.address?.link
                    )
                )
                // Without tabs in the response, the previous tabs and selection are kept alongside
                // the new header.
                header.tabs?.let { tabs ->
                    val selectedIndex =
                        tabs.indexOfFirst { tab -> tab.isSelected }.takeIf { it >= 0 }
                    // The first selected tab wins: for [a, b*, c*] the index is 1, and with no tab
                    // marked selected it is 0.
                    state.copy(
                        tabs = tabs,
                        selectedTabIndex = selectedIndex?.takeIf {
                            it in 0 until tabs.size
                        } ?: 0
                    )
                } ?: state
            } ?: current
        }
    }

    // Reloads the hub when the current location differs from the one the screen was opened with
    private suspend fun observeHubForAddressChange() {
        // collectLatest cancels an unfinished block when a newer location arrives.
        storageViewModel.currentLocationState.collectLatest { state ->
            val currentId = state.data
            // The saved "locationId" is preferred over the original args because it tracks the
            // location loaded last.
            val routeId = savedStateHandle.get<String>("locationId")?.sanitize()
                ?: locationArgs.locationId
            // Only a successful location state whose id differs triggers a reload; loading or
            // failed states are ignored.
            if (state is Success<*> && currentId != routeId) {
                val tab = savedStateHandle.get<String>("tab")?.sanitize()
                loadHub(tab, currentId)
                // Recording the id means a repeated emission of the same location does not reload
                // again.
                savedStateHandle["locationId"] = currentId
            }
        }
    }
}

/**
 * A route argument as the hub uses it: trimmed, and null when it is empty or the literal "null"
 * that an absent argument becomes in a route.
 */
private fun String.sanitize(): String? = trim().takeIf { it.isNotEmpty() && it != "null" }
