/*
 * Keeps observable UI state for adding a shopping list and sends network requests through a
 * RequestDelegate, which also supplies the RequestExecutor members by delegation. The repository
 * is taken as its default implementation but kept only as the ShoppingListRepository interface.
 */
package it.rallenex.rallenex.feature.widget.addshoppinglist

import addshoppinglistui.AddShoppingListUiState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import labels.LabelProvider
import request.RequestDelegate
import request.RequestExecutor
import shoppinglist.DefaultShoppingListRepository
import shoppinglist.ShoppingListRepository
import tracking.TrackingService
import x4.g_2

internal class AddShoppingListViewModel(
    val labelProvider: LabelProvider,
    listRepository: DefaultShoppingListRepository,
    val trackingService: TrackingService,
    val delegate: RequestDelegate
) : ViewModel(), RequestExecutor by delegate {

    val listRepository: ShoppingListRepository = listRepository

    /**
     * Compose state: the UI reads it, and the UI updates when a new AddShoppingListUiState is
     * assigned to its value.
     */
    val uiState = mutableStateOf(AddShoppingListUiState())

    // Returns the raw response instead of unwrapping its payload
    suspend fun <T> fetchResponse(
        showLoading: Boolean,
        request: suspend () -> g_2<ApiResponse<T>>
    ): g_2<ApiResponse<T>> = delegate.call(showLoading, false, request)

}
