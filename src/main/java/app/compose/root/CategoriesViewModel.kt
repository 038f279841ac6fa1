/*
 * Backs the categories screen: when it is created it reads the store arguments from saved state,
 * then asks the base class's getData to fetch the CATEGORIES endpoint through CategoriesCall. The
 * base class writes its results through the state property and builds new states with withEvents
 * and withLoading, so every change lands in one Compose state holder. The store arguments must be
 * present, and they feed both the fetch and the extra stat info.
 */
package app.compose.root

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.cache.CacheStore
import app.dynamictext.ArgsReader
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.product.network.CategoriesCall
import app.screendata.ScreenDataViewModelDelegate
import app.ui.composables.ScreenEventBus
import app.ui.composables.UiEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Screen state for categories. It loads once on creation through getData (the screen-data cache),
 * scoped to the store in the navigation arguments.
 */
@HiltViewModel
class CategoriesViewModel @Inject constructor(
        delegateScope: CoroutineScopeHolder,
        private val repository: CacheStore,
        screenEventBus: ScreenEventBus,
        screenDataDelegate: ScreenDataViewModelDelegate,
        widgetActionDelegate: WidgetActionDelegate,
        settings: SettingsHolder,
        navigationHandler: AppNavigator,
        uiEvents: UiEvents,
        savedStateHandle: SavedStateHandle
) :
        BaseWidgetScreenViewModel<CategoriesUIState>(
                delegateScope,
                screenDataDelegate,
                null,
                settingsHolder = settings,
                widgetActionDelegate = widgetActionDelegate,
                navigationHandler = navigationHandler,
                widgetListViewHelper = screenEventBus,
                sharedMessage = uiEvents
        ) {

    /**
     * checkNotNull throws at construction when the store arguments are missing. This initializer
     * sits above the init block, and Kotlin runs initializers in order, so storeArgs is already
     * set when init reads it.
     */
    val storeArgs: StoreArgs = checkNotNull(ArgsReader.readStoreArgs(savedStateHandle))

    /**
     * neverEqualPolicy makes every assignment notify readers, even when the new state equals the
     * old one.
     */
    private var uiState by mutableStateOf(CategoriesUIState(), neverEqualPolicy())

    override var state: CategoriesUIState
        get() = uiState
        set(value) {
            uiState = value
        }

    /**
     * copy keeps loading as it was and swaps only the events; withLoading below does the reverse,
     * so neither field is lost when the base class updates the other.
     */
    override fun CategoriesUIState.withEvents(events: ArrayList<ScreenEvent>): CategoriesUIState {
        return copy(events = events)
    }

    override fun CategoriesUIState.withLoading(loading: Boolean): CategoriesUIState {
        return copy(loading = loading)
    }

    init {
        initNetworkDelegate()
        viewModelScope.launch {
            getData(
                endpoint = Endpoint.CATEGORIES,
                additionalStatInfo = storeArgs.run {
                    mapOf(
                        "link" to link,
                        "locationId" to locationId,
                        "storeId" to storeId
                    )
                }
            ) {
                // This trailing lambda is the fetch that getData runs; it wraps the CategoriesCall
                // execution in resourceApiCall.
                with(storeArgs) {
                    resourceApiCall { CategoriesCall(repository, locationId, storeId).execute() }
                }
            }
        }
    }

}
