/*
 * Supplies a cart-item base class with its screen state, which is kept in Compose state.
 * Copy-based helpers replace the items list or the loading flag, and construction immediately
 * calls the base's initialize().
 */
package it.rallenex.rallenex.feature.widget.ordercartitem

import analytics.FirebaseTracker
import cartitem.CartItemRepository
import cartitem.CartItemStore
import cartitembase.CartItemViewModelBase
import cartitemui.CartItemScreenState
import catalog.CartItemFormatter
import concurrency.CoroutineDispatchers
import dispatch.Dispatcher
import app.navigation2.NavigationHandler
import request.ScreenState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import tracking.TrackingService

class OrderCartItemViewModel(
    private val navigationHandler: NavigationHandler,
    repository: CartItemRepository,
    private val sessionHandler: ScreenState,
    private val trackingService: TrackingService,
    private val cartItemFormatter: CartItemFormatter,
    private val firebase: FirebaseTracker,
    dispatcher: Dispatcher
) : CartItemViewModelBase<CartItemScreenState>(null) {

    /**
     * Stored as a CartItemStore, so the CartItemRepository argument must be assignable to that
     * type.
     */
    private val repository: CartItemStore = repository
    private val dispatcher: CoroutineDispatchers = dispatcher
    private val screenState = mutableStateOf(CartItemScreenState(), structuralEqualityPolicy())

    override var state: CartItemScreenState
        get() = screenState.value
        set(value) {
            screenState.value = value
        }

    /**
     * Both helpers return new copies and leave the current state untouched until the result is
     * assigned to state.
     */
    override fun CartItemScreenState.withItems(items: ArrayList<*>) =
        copy(items = items)
    override fun CartItemScreenState.withLoading(loading: Boolean) =
        copy(loading = loading)

    /**
     * Kotlin runs initializers in declaration order, so screenState already exists when
     * initialize() runs.
     */
    init {
        initialize()
    }
}
