/*
 * Holds the store home screen's state in a Compose mutable state and starts loading as soon as it
 * is created. The init block calls initNetworkDelegate, then launches GetStoreCoroutine, which
 * reads args, buildQueryParams, itemCount and the repositories from this object and writes results
 * back into _uiState. The base class reaches the same value through state, withEvents and
 * withLoading, so every path updates one StoreUiState.
 */
package app.ui.compose2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlinx.coroutines.CoroutineDispatcher
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.ScreenUiState
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.dynamictext.storeHomeArgs
import app.initdata.InitDataViewModel
import app.navigation2.AppNavigator
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import cart.CartViewModel
import app.catalog.CatalogService
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import kotlinx.coroutines.launch
import app.screendata.logWithDefaults
import app.theme.ColorDefaults

/** View model of the store home screen: screen data, widgets and cart summary of a store. */
class StoreViewModel(
    delegateScope: CoroutineScopeHolder,
    val storeRepository: CatalogService,
    val cartViewModel: CartViewModel,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    widgetListViewHelper: ScreenEventBus,
    settingsHolder: SettingsHolder,
    savedStateHandle: SavedStateHandle,
    navigationHandler: AppNavigator,
    val initDataViewModel: InitDataViewModel,
    sharedMessage: UiEvents,
    val dispatcher: CoroutineDispatcher
) : BaseWidgetScreenViewModel<StoreUiState>(
    delegateScope, screenDataViewModelDelegate,
    null, settingsHolder, widgetActionDelegate, navigationHandler,
    widgetListViewHelper, sharedMessage
) {
    val args: StoreHomeArgs = savedStateHandle.storeHomeArgs()

    /**
     * Declared after args, which it reads. The splash is shown when the saved flag is true or when
     * nothing is cached for these query params. For example, no flag and cached data gives false,
     * while no flag and no cache gives true. Because of structuralEqualityPolicy, assigning an
     * equal copy does not count as a change.
     */
    val _uiState =
        mutableStateOf(
            StoreUiState(
                false,
                emptyList(),
                // The splash flag is consumed once so it is not shown again after recreation
                showSplashAnimation = savedStateHandle.get<Boolean>(STORE_SPLASH_ARG)
                    .also { savedStateHandle.remove<Boolean>(STORE_SPLASH_ARG) } == true ||
                        !screenDataViewModelDelegate.isCached(buildQueryParams()),
                storeLogo = args.storeLogo,
                storeColor = args.storeColor?.let { Color(it) } ?: ColorDefaults.defaultStoreColor
            ),
            structuralEqualityPolicy()
        )

    /**
     * Reads and writes _uiState directly, so the base class and GetStoreCoroutine work on the same
     * value.
     */
    override var state: StoreUiState
        get() = _uiState.value
        set(value) {
            _uiState.value = value
        }

    override fun StoreUiState.withEvents(events: ArrayList<ScreenEvent>): StoreUiState =
        copy(events = events)

    override fun StoreUiState.withLoading(loading: Boolean): StoreUiState =
        copy(loading = loading)

    /**
     * maxItems from the init data is used when it is set; the delegate's page size is used only
     * when maxItems is null.
     */
    val itemCount get() = initDataViewModel.maxItems ?: screenDataViewModelDelegate.pageSize

    /**
     * A null link becomes an empty string, so the map always has the same three keys; the cache
     * check and the load both use this map.
     */
    fun buildQueryParams(): Map<String, String> =
        mapOf("link" to args.link.orEmpty(), "locationId" to args.locationId, "storeId" to args.storeId)

    init {
        // Called before the load coroutine is launched.
        initNetworkDelegate()
        // The launched coroutine passes its own scope to run, so both loads are its children and
        // end when viewModelScope is cancelled.
        viewModelScope.launch { GetStoreCoroutine(this@StoreViewModel, args.locationId, args.storeId).run(this) }
    }

    /** The top bar's close button: leaves the store. */
    fun onBack() = navigationHandler.popBackStack()

    /** The top bar's search bar: opens the search page the header's search links to. */
    fun onSearch() = navigationHandler.logWithDefaults(getHeader().value?.search?.link)

    /** A link of the header text or its icon; only the link is followed, the label is dropped. */
    fun onLinkClick(link: String, label: String?) = navigationHandler.logWithDefaults(link)

    companion object {
        // Key of the one-time splash flag, which is read and removed from the saved state handle.
        private const val STORE_SPLASH_ARG = "store_splash"
    }
}
