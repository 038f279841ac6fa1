package it.rallenex.rallenex.feature.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import product.CartProductItem
import cartupdate.CartUpdater
import cartupdate.CartViewModel
import it.rallenex.rallenex.data.model.CartEntry
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.screen.EmptyCartScreen
import it.rallenex.rallenex.data.model.screen.ProductScreen
import it.rallenex.rallenex.data.model.screen.SaveCartScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tracking.TrackingService
import navargs.navStoreArgs
import promise.PromiseHandler
import cartstate.CartEvents
import cartstate.CartState
import repository.CartRepository
import delegates.CartNavigation
import delegates.ModalNavigator
import delegates.RequestDelegate
import delegates.RequestExecutor
import delegates.ScreenState
import delegates.ScreenViewModel
import app.resource.Event

class CartFragmentViewModel internal constructor(
    private val repository: CartRepository,
    private val viewModel: CartViewModel,
    private val promiseHandler: PromiseHandler,
    private val trackingService: TrackingService,
    screenDelegate: ScreenState,
    cartEventsDelegate: CartState,
    requestDelegate: RequestDelegate,
    modalDelegate: ModalNavigator,
    savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher,
    private val cartUpdate: CartUpdater,
) : ViewModel(),
    ScreenViewModel by screenDelegate,
    CartEvents by cartEventsDelegate,
    RequestExecutor by requestDelegate,
    CartNavigation by modalDelegate {

    var emptyCartScreen: EmptyCartScreen? = null

    var saveCartScreen: SaveCartScreen? = null

    var productScreen: ProductScreen? = null

    val storeArgs = navStoreArgs(savedStateHandle)

    /**
     * Holds every cart entry, not just promises. Stays empty until the first load completes.
     */
    private var promises: List<CartEntry> = emptyList()

    private val mutableError = MutableLiveData<Event<String>>()

    val error: LiveData<Event<String>> = mutableError

    private val mutableCart = MutableLiveData<Event<CartProductItem>>()

    val cart: LiveData<Event<CartProductItem>> = mutableCart

    private val mutableAction = MutableLiveData<Event<CartProductItem>>()

    val action: LiveData<Event<CartProductItem>> = mutableAction

    init {
        viewModelScope.launch {
            // The repository call runs on the injected dispatcher. The assignment happens back in
            // viewModelScope.
            promises = withContext(dispatcher) {
                repository.cartProducts(storeId = storeArgs.id)
            }
        }
    }

    fun updatePromises() {
        // Any Promise entry that fails promiseHandler.check marks the cart as having an unchecked
        // promise.
        val hasUncheckedPromise = promises.filterIsInstance<Promise>().any { promise ->
            !promiseHandler.check(
                promiseId = promise.id
            )
        }
        // Reload from the top when the cart is empty or a promise is still unchecked
        val placement = if (promises.isEmpty() || hasUncheckedPromise) "abovefold" else null
        // Loading is switched on before the reload starts and is not switched off in this class.
        cartUpdate.setLoading(true)
        viewModelScope.launch {
            // Overlapping calls each launch their own reload. Whichever finishes last overwrites
            // promises.
            promises = withContext(dispatcher) {
                repository.cartProducts(storeId = storeArgs.id, placement = placement)
            }
        }
    }
}
