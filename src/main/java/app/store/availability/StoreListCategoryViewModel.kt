package app.store.availability

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenUiState
import app.bridge3.CoroutineScopeHolder
import app.bridge3.SettingsHolder
import app.catalog.CatalogService
import app.ui.composables.UiEvents
import app.model.Endpoint
import app.navigation2.AppNavigator
import app.navigation2.toLocationArgs
import app.screendata.ScreenDataViewModelDelegate
import app.screendata.fetchScreenData
import app.ui.composables.ScreenEventBus
import app.architecture.WidgetActionDelegate
import app.store.availability.StoreListCategoryUIState
import cart.CartUpdateHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Screen view model for the store list categories. Its state lives in a Compose mutable state, so
 * the UI recomposes on every setState.
 */
class StoreListCategoryViewModel @Inject constructor(
    delegateScope: CoroutineScopeHolder,
    private val storeListRepository: CatalogService,
    widgetListViewHelper: ScreenEventBus,
    screenDataViewModelDelegate: ScreenDataViewModelDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    settingsHolder: SettingsHolder,
    savedStateHandle: SavedStateHandle,
    navigationHandler: AppNavigator,
    sharedMessage: UiEvents,
    private val cartUpdate: CartUpdateHandler,
) : BaseWidgetScreenViewModel(
    delegateScope,
    screenDataViewModelDelegate,
    null,
    settingsHolder,
    widgetActionDelegate,
    navigationHandler,
    widgetListViewHelper,
    sharedMessage,
) {
    private val uiState = mutableStateOf(StoreListCategoryUIState())

    /**
     * The location arguments are read from the saved state once, at construction, and feed both
     * the cache key and the request.
     */
    private val locationArgs = savedStateHandle.toLocationArgs()

    init {
        initNetworkDelegate()
        cartUpdate.update(null)
        viewModelScope.launch {
            cartUpdate.update(null)
            // Link, location and the string form of the nav args make up the cache key. Two
            // navigations that differ in any of them get separate cache entries.
            fetchScreenData(
                endpoint = Endpoint.STORE_LIST_CATEGORIES,
                loadinIndicator = true,
                buildCacheKey = mapOf(
                    "link" to this@StoreListCategoryViewModel.locationArgs.link,
                    "locationId" to this@StoreListCategoryViewModel.locationArgs.locationId,
                    "args" to this@StoreListCategoryViewModel.locationArgs.navArgs.args.toString()
                ),
                lambda = {
                    storeListRepository.getStoreListCategories(
                        this@StoreListCategoryViewModel.locationArgs.locationId,
                        this@StoreListCategoryViewModel.locationArgs.navArgs.args
                    )
                }
            )
        }
    }

    override fun getState(): ScreenUiState {
        return uiState.value
    }

    override fun setState(v: ScreenUiState) {
        // Only StoreListCategoryUIState is accepted. Any other ScreenUiState throws
        // ClassCastException.
        uiState.value = v as StoreListCategoryUIState
    }

    override fun withEvents(
        v: ScreenUiState,
        events: ArrayList<Any?>
    ): ScreenUiState {
        // Returns a copy, so the state passed in is left unchanged.
        return (v as StoreListCategoryUIState).copy(events = events)
    }

    override fun withLoading(
        v: ScreenUiState,
        loadingSate: Boolean
    ): ScreenUiState {
        return (v as StoreListCategoryUIState).copy(loading = loadingSate)
    }
}
