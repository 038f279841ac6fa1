/*
 * Drives the product page. It decodes ProductArgs from the saved state, then at creation starts a
 * cart-event watcher on the injected dispatcher and a first load from Endpoint.PRODUCT. Later item
 * changes, except cart additions, reload from Endpoint.PRODUCT_UPDATE. The base class changes
 * loading and events through the two copy helpers, and the result is kept in Compose state.
 */
package app.product

import app.navigation2.AppNavigator
import app.model.Endpoint
import app.profile.ProfileServices
import app.cache.CacheStore as ProductRepository
import cart.CartUpdateHandler
import app.screendata.ScreenDataViewModelDelegate
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ScreenEvent
import app.architecture.WidgetActionDelegate
import app.bridge3.SettingsHolder
import app.bridge3.CoroutineScopeHolder
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductArgs
import app.ui.composables.UiEvents
import app.ui.composables.ScreenUpdateListener.UpdateType
import app.ui.composables.ScreenEventBus as WidgetListViewHelper

class ProductViewModel(
    delegateScope: CoroutineScopeHolder,
    savedStateHandle: SavedStateHandle,
    val productRepository: ProductRepository,
    val profileServices: ProfileServices,
    val cartUpdate: CartUpdateHandler,
    delegateScreenData: ScreenDataViewModelDelegate,
    delegateWidgetAction: WidgetActionDelegate,
    settings : SettingsHolder,
    navigationHandler: AppNavigator,
    widgetListViewHelper : WidgetListViewHelper,
    sharedMessage : UiEvents,
    dispatcher: CoroutineDispatcher
) : BaseWidgetScreenViewModel<ProductUIState>(
    delegateScope,
    delegateScreenData,
    null,
    settings,
    delegateWidgetAction,
    navigationHandler,
    widgetListViewHelper,
    sharedMessage
) {
    private val _uiState = mutableStateOf(ProductUIState())

    /**
     * If "productArgs" is absent, args gets empty ids and a default ProductDetailTracking instead
     * of failing.
     */
    val args = (savedStateHandle.get<String>("productArgs")?.let {
        ProductArgs.navType.parseValue(it)
    } ?: ProductArgs(
        productId = "",
        productTracking = ProductDetailTracking(),
        locationId = "",
        storeId = ""
    ))

    init {
        initNetworkDelegate()
        // The cart watcher runs on the injected dispatcher and stays active until viewModelScope
        // is cancelled.
        viewModelScope.launch(dispatcher) {
            ProductInitJob(this@ProductViewModel, navigationHandler).run()
        }

        viewModelScope.launch {
            // Only this first load sets processPreload to true; reloads from itemChanged pass
            // false.
            val productScreenDataLoader = ProductScreenDataLoader(this@ProductViewModel, source = Endpoint.PRODUCT, true)
            productScreenDataLoader.load()
        }
    }

    fun itemChanged(event: UpdateType) {
        // Gli aggiornamenti del carrello non richiedono di ricaricare il prodotto
        if (event != UpdateType.ADD_TO_CART_UPDATE) {
            viewModelScope.launch {
                ProductScreenDataLoader(this@ProductViewModel, source = Endpoint.PRODUCT_UPDATE, false).load()
            }
        }
    }

    /**
     * Each new state goes through the Compose state, so the screen recomposes.
     */
    override var state: ProductUIState
        get() = _uiState.value
        set(value) {
            _uiState.value = value
        }

    /**
     * The given list replaces the events, and loading keeps its current value.
     */
    override fun ProductUIState.withEvents(events: ArrayList<ScreenEvent>): ProductUIState =
        copy(events = events)

    override fun ProductUIState.withLoading(loading: Boolean): ProductUIState =
        copy(loading = loading, events = this.events)
}
