package it.rallenex.rallenex.feature.cart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.architecture.EventSource
import app.architecture.UiAction
import app.architecture.WidgetActionDelegate
import app.bridge3.CoroutineScopeHolder
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.bridge3.ScreenViewModelDelegate
import app.bridge3.SettingsHolder
import app.dynamictext.resourceApiCall
import app.model.Endpoint
import app.screendata.ScreenDataDelegate
import app.screendata.ScreenDataViewModelDelegate
import cart.CartViewModel
import cart.ConfirmEmptyCartCoroutine
import cart.ConfirmSaveCartCoroutine
import cart.DeleteItemCoroutine
import cart.LoadScreensCoroutine
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.model.screen.SaveCartScreen
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.feature.modal.ModalPresenter
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tracking.TrackingService
import navargs.navArgs
import app.resource.Event
import store.promo.ShowDialog

/**
 * The cart page of a store: its widgets come from the cart screen (GET .../cart) through the
 * screen-data delegate, widget actions go to the shared action delegate, and the empty/save/delete
 * commands run the cart/ coroutines.
 */
class CartFragmentViewModel(
    delegateScope: CoroutineScopeHolder,
    val cartViewModel: CartViewModel,
    val screenLoader: ScreenDataViewModelDelegate,
    val screenState: ScreenViewModelDelegate,
    val cartRepository: ModalPresenter,
    val saveCartRepository: SettingsHolder,
    val trackingService: TrackingService,
    networkStatusDelegate: NetworkStatusDelegate,
    widgetActionDelegate: WidgetActionDelegate,
    savedStateHandle: SavedStateHandle,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel(delegateScope as CoroutineScope),
    ScreenDataDelegate by screenLoader,
    RecaptchaRunner by networkStatusDelegate,
    EventSource by widgetActionDelegate {

    var emptyScreen: EmptyCartScreen? = null

    var saveScreen: SaveCartScreen? = null

    var productScreen: ProductScreen? = null

    val storeArgs: StoreArgs = savedStateHandle.navArgs()

    /**
     * The widgets of the last emptied cart page (set by ConfirmEmptyCartCoroutine).
     */
    var promises: List<Widget> = emptyList()

    /** Messages for the page (e.g. the saved-cart confirmation). */
    val sharedMessage = MutableLiveData<Event<String>>()

    /** The empty-cart and save-cart confirmations to show. */
    val modalEvents = MutableLiveData<Event<ShowDialog>>()

    /** The cart's products among the page's widgets: empty shows the empty-cart state. */
    val cartItemsLiveData = MutableLiveData<List<CartItem>>()

    val cartUpdater get() = cartViewModel.cartUpdate

    /** The cart update indicator (true while a change is being sent). */
    val cartUpdate: MutableLiveData<Boolean> get() = cartUpdater.loadingState()

    init {
        viewModelScope.launch { LoadScreensCoroutine(this@CartFragmentViewModel).invoke() }
        loadCartContent()
    }

    fun onUiAction(action: UiAction) {
        register(action)
    }

    /** Reloads the cart page; the cart badge follows the page's header. */
    fun loadCartContent() {
        viewModelScope.launch { fetchCart() }
    }

    suspend fun fetchCart() {
        // The cart summary writes the server's quantities to the local cart that the rows' steppers read.
        cartViewModel.fetchCartSummary(storeArgs.locationId, storeArgs.storeId)
        val screenData = getDataFromSource(Endpoint.CART, true, false, emptyMap(), 0) {
            val result = resourceApiCall {
                (cartViewModel.repository.apiProvider.source as SmApiService).getCart(storeArgs.locationId, storeArgs.storeId, null)
            }
            cartViewModel.applyScreenHeader(result)
            result
        }
        cartItemsLiveData.value = screenData?.body.orEmpty().filterIsInstance<CartItem>()
    }

    /** Asks to confirm emptying the cart, with the texts of the empty-cart screen. */
    fun onEmptyCartClick() {
        emptyScreen?.let { modalEvents.value = Event(ShowDialog(it.title, it.message, it.buttonProceed, it.buttonCancel)) }
    }

    fun confirmEmptyCart() {
        viewModelScope.launch {
            ConfirmEmptyCartCoroutine(this@CartFragmentViewModel).invoke()
            fetchCart()
        }
    }

    fun confirmSaveCart(name: String?) {
        viewModelScope.launch { ConfirmSaveCartCoroutine(this@CartFragmentViewModel, name).invoke() }
    }

    fun deleteItem(item: CartRequestItem) {
        cartUpdater.setLoading(true)
        viewModelScope.launch { DeleteItemCoroutine(this@CartFragmentViewModel, item).invoke() }
    }
}
