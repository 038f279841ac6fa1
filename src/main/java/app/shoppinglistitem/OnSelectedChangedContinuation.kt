/*
 * Sends an item's selected flag to the shopping list on the server and reports the result to the
 * screen. The request runs through the view model's executeRequest with error display on. The
 * list, location and store ids are read from the UI state when the request block runs. On success,
 * the widget list is asked for a general refresh. An error is logged, parsed into an error
 * response and posted to the widget list.
 */
package app.shoppinglistitem


import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.profile.UpdateShoppingListSelection
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenUpdateListener
import timber.log.Timber

class OnSelectedChangedContinuation(
    private val viewModel: ShoppingListItemViewModel,
    private val itemId: String,
    private val selected: Boolean
) {
    suspend operator fun invoke() {
        // The true argument is showError, so failures are surfaced by the repository as well as
        // handled below.
        when (val response = viewModel.executeRequest(true) {
            val shoppingListId = viewModel.getUiState().shoppingListId
            val locationId = viewModel.getUiState().locationId
            val storeId = viewModel.getUiState().storeId

            resourceApiCall(
                UpdateShoppingListSelection(
                    itemId = itemId,
                    selected = selected,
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
