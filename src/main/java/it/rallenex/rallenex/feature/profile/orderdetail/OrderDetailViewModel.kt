/*
 * Loads one order's details for display. The order id and common navigation args are read from
 * SavedStateHandle while the object is constructed. init then calls initialize() and launches
 * loadOrderDetail in viewModelScope, so the load is cancelled together with the view model. State
 * is a Compose mutableStateOf holding an OrderDetailState, and the two with-overrides return
 * changed copies instead of mutating it.
 */
package it.rallenex.rallenex.feature.profile.orderdetail

import navigation.NavigationHandler

import screen.ScreenConfig
import screen.ScreenHandler

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import viewmodel.BaseViewModel

import it.rallenex.rallenex.data.model.CartEntry
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs

import base.OrderDetailState

import kotlinx.coroutines.launch

import util.commonArgs
import util.readId

import cart.CartState

import repository.OrderRepository
import repository.OrderRepositoryImpl

import modal.ModalNavigator

class OrderDetailViewModel(
    repository: OrderRepositoryImpl,
    private val viewModelDelegate: CartState,
    pluginsRepository: ModalNavigator?,
    navigationHandler: NavigationHandler,
    screen: ScreenHandler?,
    config: ScreenConfig?,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<OrderDetailState>(
    viewModelDelegate,
    null,
    pluginsRepository,
    navigationHandler,
    screen,
    config,
) {

    /**
     * The constructor takes the concrete implementation but stores it typed as the OrderRepository
     * interface.
     */
    private val repository: OrderRepository = repository

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so orderId, args and
     * state are all set before init reads them.
     */
    val orderId = savedStateHandle.readId()
    val args: CommonArgs = savedStateHandle.commonArgs()

    override var state: OrderDetailState by mutableStateOf(OrderDetailState())

    init {
        initialize()

        viewModelScope.launch {
            loadOrderDetail(repository, orderId, args)
        }
    }

    override fun OrderDetailState.withLoading(loading: Boolean): OrderDetailState {
        return copy(
            isLoading = loading
        )
    }

    /**
     * copy() is shallow, so the new state holds the same ArrayList instance that was passed in.
     */
    override fun OrderDetailState.withItems(items: ArrayList<CartEntry>): OrderDetailState {
        return copy(
            items = items
        )
    }
}
