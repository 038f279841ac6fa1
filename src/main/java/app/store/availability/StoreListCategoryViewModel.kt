/*
 * Loads the store-list categories screen for one location on top of the shared widget-screen base
 * class. At construction it reads the location arguments from the saved state, starts the network
 * delegate and updates the cart. It then launches a fetch whose request uses the location id and
 * the navigation arguments that have a value. state is the Compose-observed screen state, and
 * withEvents and withLoading produce changed copies of it.
 */
package app.store.availability

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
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
import app.dynamictext.ArgsReader
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs
import app.screendata.ScreenDataViewModelDelegate
import app.architecture.ScreenEvent
import app.ui.composables.ScreenEventBus
import app.architecture.WidgetActionDelegate
import app.store.availability.StoreListCategoryUIState
import cart.CartUpdateHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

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
) : BaseWidgetScreenViewModel<StoreListCategoryUIState>(
    delegateScope,
    screenDataViewModelDelegate,
    null,
    settingsHolder,
    widgetActionDelegate,
    navigationHandler,
    widgetListViewHelper,
    sharedMessage,
) {
    /**
     * structuralEqualityPolicy compares by equals, so assigning a state equal to the current one
     * does not notify readers.
     */
    override var state: StoreListCategoryUIState by mutableStateOf(StoreListCategoryUIState(), structuralEqualityPolicy())

    /**
     * Read once at construction. Without saved location arguments a fallback LocationArgs is used,
     * so the reads below always have a value.
     */
    private val locationArgs = ArgsReader.readLocationArgs(savedStateHandle) ?: LocationArgs("")

    init {
        initNetworkDelegate()
        // update(null) runs once synchronously here and again inside the coroutine, just before
        // getData.
        cartUpdate.update(null)
        viewModelScope.launch {
            cartUpdate.update(null)
            // The stats map records navArgs.args through toString, so null-valued entries show
            // there, while the request drops them. For example, args {a=1, b=null} are logged as
            // {a=1, b=null} but sent as {a: 1}.
            getData(
                endpoint = Endpoint.STORE_LIST_CATEGORIES,
                processPreload = true,
                additionalStatInfo = mapOf(
                    "link" to this@StoreListCategoryViewModel.locationArgs.link,
                    "locationId" to this@StoreListCategoryViewModel.locationArgs.locationId,
                    "args" to this@StoreListCategoryViewModel.locationArgs.navArgs.args.toString()
                ),
                getDynamicContent = {
                    storeListRepository.getStoreListCategories(
                        this@StoreListCategoryViewModel.locationArgs.locationId,
                        // Arguments without a value are not sent.
                        this@StoreListCategoryViewModel.locationArgs.navArgs.args
                            .mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
                    )
                }
            )
        }
    }

    /** The back arrow of the app bar: leaves the list. */
    fun onBackClick() {
        navigationHandler.popBackStack()
    }

    // Both return a copy, so the state passed in is left unchanged.
    override fun StoreListCategoryUIState.withEvents(events: ArrayList<ScreenEvent>): StoreListCategoryUIState =
        copy(events = events)

    /**
     * Only loading is replaced; events and every other field carry over from the receiver.
     */
    override fun StoreListCategoryUIState.withLoading(loading: Boolean): StoreListCategoryUIState =
        copy(loading = loading)
}
