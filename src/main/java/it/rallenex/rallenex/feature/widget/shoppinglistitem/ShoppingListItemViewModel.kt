/*
 * Holds a shopping list item widget's state as Compose snapshot state. It routes requests through
 * a RequestDelegate, both through the delegated RequestExecutor members and through
 * executeRequest.
 */
package it.rallenex.rallenex.feature.widget.shoppinglistitem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import app.navigation2.NavigationHandler
import requests.RequestDelegate
import requests.RequestExecutor
import results.ApiResult
import shoppinglistdata.ShoppingListSource
import shoppinglistitemwidget.ShoppingListItemState
import shortcuts.ShortcutTracker
import tracking.TrackingService

class ShoppingListItemViewModel(
    private val shoppingListSource: ShoppingListSource,
    private val navigationHandler: NavigationHandler,
    private val trackingService: TrackingService,
    private val shortcutTracker: ShortcutTracker,
    private val requestDelegate: RequestDelegate
) : ViewModel(), RequestExecutor by requestDelegate {
    var state by mutableStateOf(ShoppingListItemState())

    suspend fun <T> executeRequest(
        showLoading: Boolean,
        block: suspend () -> ApiResult<ApiResponse<T>>
    ): ApiResult<ApiResponse<T>> {
        // Passes showLoading with a fixed false second argument, the same call the shopping list
        // view model makes, and returns the delegate's ApiResult unchanged.
        return requestDelegate.execute(showLoading, false, block)
    }
}
