/*
 * Drives a shopping list widget on top of ListViewModel and starts loading as soon as it is
 * constructed. It maps a button press to a dialog link, a route event or an external url. Requests
 * go through the shared RequestDelegate, both through the delegated RequestExecutor members and
 * through executeRequest.
 */
package it.rallenex.rallenex.feature.widget.shoppinglist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.ShoppingList
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.launch
import links.UrlLauncher
import listing.ListViewModel
import app.navigation2.NavigationHandler
import requests.RequestDelegate
import requests.RequestExecutor
import results.ApiResult
import shoppinglistdata.ShoppingListSource
import shoppinglistwidget.ShoppingListState
import shortcuts.ShortcutTracker
import tracking.TrackingService
import urls.UriParser
import java.net.URI

class ShoppingListViewModel(
    private val shoppingListSource: ShoppingListSource,
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
    private val shortcutTracker: ShortcutTracker,
    private val requestDelegate: RequestDelegate
) : ListViewModel<ShoppingListState>(requestDelegate), RequestExecutor by requestDelegate {

    /**
     * This is declared before init so the snapshot state already exists when loadShoppingList
     * runs, because initializers and init blocks execute in source order.
     */
    override var state by mutableStateOf(ShoppingListState())

    init {
        loadShoppingList()
    }

    /**
     * Returns a copy with only items replaced and leaves the passed state unchanged; withLoading
     * follows the same pattern for isLoading.
     */
    override fun withItems(state: ShoppingListState, items: ArrayList<*>): ShoppingListState {
        return state.copy(items = items)
    }

    override fun withLoading(state: ShoppingListState, loading: Boolean): ShoppingListState {
        return state.copy(isLoading = loading)
    }

    /**
     * The branch order sets the priority. A DIALOG type wins even when a route is set, and a
     * button link opens externally only when neither applies. With no link in that last case,
     * nothing happens.
     */
    fun onButtonClick() {
        if (state.type == ShoppingList.Type.DIALOG) {
            // Query parameters of the button link, parsed before the coroutine starts
            var params: Map<String, String> = emptyMap()
            // With no button or link, params stays an empty map and openDialogLink is still
            // called.
            state.button?.link?.let {
                // The URI constructor throws for a malformed link, and it does so here on the
                // caller's thread before any coroutine starts.
                params = UriParser.queryParameters(URI(it))
            }
            viewModelScope.launch {
                openDialogLink(params = params, source = shoppingListSource)
            }
        } else if (state.route != null) {
            state.route?.let { sendEvent(ShoppingListEvent.OpenRoute(it)) }
        } else {
            state.button?.link?.let { link ->
                UrlLauncher.open(navigationHandler, link)
            }
        }
    }

    suspend fun <T> executeRequest(
        showLoading: Boolean,
        block: suspend () -> ApiResult<ApiResponse<T>>
    ): ApiResult<ApiResponse<T>> {
        // Passes showLoading with a fixed false second argument and returns the delegate's result
        // unchanged.
        return requestDelegate.execute(showLoading, false, block)
    }
}
