/*
 * Sends a new quantity for one shopping-list item to the server and reports the result to the
 * screen. The request goes through the view model's executeRequest with error display on. The
 * list, location and store ids are taken from the UI state at the moment the request block runs.
 * On success, the widget list gets a general refresh. On failure, the error is logged, parsed and
 * posted as a widget error.
 */
package app.shoppinglistitem


import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.profile.UpdateShoppingListQuantity
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenUpdateListener
import timber.log.Timber

class OnUpdateCartContinuation(
    private val viewModel: ShoppingListItemViewModel,
    private val itemId: String,
    private val quantity: Double,
) {
    suspend operator fun invoke() {
        when (val response = viewModel.executeRequest(true) {
            val shoppingListId = viewModel.getUiState().shoppingListId
            val locationId = viewModel.getUiState().locationId
            val storeId = viewModel.getUiState().storeId
            // The quantity is passed on exactly as given; this code does no rounding or range
            // check.
            val shoppingListQuantity = quantity
            resourceApiCall(
                UpdateShoppingListQuantity(
                    itemId = itemId,
                    quantity = shoppingListQuantity,
                    requestBuilder = viewModel.requestBuilder,
                    locationId = locationId,
                    storeId = storeId,
                    shoppingListId = shoppingListId,
                )
            )
        }) {
            is Success -> {
                viewModel.widgetListViewHelper.notifyItemChanged(ScreenUpdateListener.UpdateType.GENERAL_UPDATE)
            }
            is ErrorResource -> {
                Timber.e(response.error)
                val errorResponse = ErrorResponseParser.toErrorResponse(response.error)
                viewModel.widgetListViewHelper.postWidgetError(errorResponse.error)
            }
            is Loading -> {
                // Loading
            }
        }
    }
}
