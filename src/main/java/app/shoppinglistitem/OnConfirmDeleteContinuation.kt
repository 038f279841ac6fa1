/*
 * Removes one item from a shopping list on the server, then reports the outcome to the screen. The
 * request runs through the view model's executeRequest with error display on. The list, location
 * and store ids are read from the current UI state when the request block runs. On success, any
 * tracking data is logged as product impressions and the widget list is refreshed. On failure, the
 * error is logged, parsed and posted to the widget list.
 */
package app.shoppinglistitem


import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.profile.UpdateShoppingListCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenUpdateListener
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import timber.log.Timber

class OnConfirmDeleteContinuation(
    private val viewModel: ShoppingListItemViewModel,
    private val itemId: String,
) {
    suspend operator fun invoke() {
        when (val response =
            viewModel.executeRequest(showError = true) {
                val locationId = viewModel.getUiState().locationId
                val storeId = viewModel.getUiState().storeId
                val shoppingListId = viewModel.getUiState().shoppingListId
                // The list's item is sent with no product and no quantity, which removes it.
                resourceApiCall {
                    // The result is cast unchecked to a tracking response so that Success carries
                    // the tracking payload read below.
                    @Suppress("UNCHECKED_CAST")
                    UpdateShoppingListCall(
                        shoppingListId,
                        "",
                        null,
                        viewModel.requestBuilder,
                        locationId,
                        storeId,
                        itemId
                    )() as ApiResponse<TrackingResponse>
                }
            }) {
            is Success -> {
                // The tracking block is optional: a null one skips impression logging, but the
                // list is still refreshed.
                val tracking = response.data.data.tracking
                if (tracking != null) viewModel.trackingService.logProductImpressions(
                    tracking
                )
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
