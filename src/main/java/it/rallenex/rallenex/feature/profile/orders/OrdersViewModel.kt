/*
 * Runs a debounced order search. search() records the query and cancels any pending job. After 300
 * ms it asks the cart delegate to load ORDERS data with auth required, query params and an
 * initializer that fetches from the repository. Other CartEvents calls go straight to the same
 * delegate through Kotlin interface delegation.
 */
package it.rallenex.rallenex.feature.profile.orders

import request.CartRequestParams

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import util.commonArgs

import cart.CartEvents
import cart.CartState

import repository.OrderRepository
import repository.OrderRepositoryImpl

class OrdersViewModel(
    repository: OrderRepositoryImpl,
    cartDelegate: CartState,
    savedStateHandle: SavedStateHandle
) : ViewModel(),
    CartEvents by cartDelegate {

    /**
     * Holds the latest pending search so the next call can cancel it; it is null before the first
     * search.
     */
    private var searchJob: Job? = null

    private val repository: OrderRepository = repository

    private val args: CommonArgs = savedStateHandle.commonArgs()
    private val argsMap = args.destination.args

    private val ordersDelegate = cartDelegate

    private var query = ""

    /**
     * query is read when this is called, not when it is defined, so the params carry the latest
     * search text; the destination args are sent as their toString() form.
     */
    private fun buildParams() = mapOf(
        "link" to args.link,
        "args" to argsMap.toString(),
        "query" to query
    )

    fun search(text: String) {
        query = text

        // Cancelling before the length check means a one- or two-character query still drops any
        // search that is waiting. For example, typing "abc" and then deleting back to "ab" within
        // 300 ms cancels the "abc" search.
        searchJob?.cancel()

        // One- and two-character queries do not start a search
        if (text.isNotEmpty() && text.length < 3) return

        // Empty text passes the check above, so clearing the field still launches a search.
        searchJob = viewModelScope.launch {
            // Debounce typing
            delay(300)

            // The initializer uses the captured text rather than the query field, and reads page
            // and limit from the delegate only when it is invoked.
            ordersDelegate.loadScreenData(
                CartRequestParams.ORDERS,
                isAuthRequired = true,
                queryParams = buildParams(),
                initializer = {
                    repository.fetchSearch(
                        query = text,
                        page = ordersDelegate.page,
                        limit = ordersDelegate.limit,
                        argsMap = argsMap
                    )
                }
            )
        }
    }
}
