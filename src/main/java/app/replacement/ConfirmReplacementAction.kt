/*
 * Handles a confirmation for a replacement product card, working on the state and services of a
 * ReplacementProductViewModel. When all four required ids are present, it marks the card as
 * selected at once and starts the submit request in the view model's scope. A failed request posts
 * the parsed error and clears the selection again. A successful request notifies the screen and
 * logs the card's tracking impressions.
 */
package app.replacement


import androidx.lifecycle.viewModelScope
import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.replacements.ReplacementsSubmitContinuation
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenUpdateListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Marks the product as selected and submits it; the selection is reverted if the request fails.
internal class ConfirmReplacementAction(private val receiver: ReplacementProductViewModel) :
    () -> Unit {
    /**
     * If any of locationId, storeId, originalProductId or itemId is null, this does nothing: the
     * selection stays as it is and no request is sent.
     */
    override fun invoke() {
        val locationId = receiver.getUiState().locationId
        val storeId = receiver.getUiState().storeId
        val originalProductId = receiver.getUiState().originalProductId
        val itemId = receiver.getUiState().itemId
        if (locationId != null && storeId != null && originalProductId != null && itemId != null) {
            // The card shows as selected before the request finishes; the error branch below sets
            // it back.
            receiver.uiState.value = receiver.getUiState().copyWithSelection(true)
            receiver.viewModelScope.launch {
                // The request runs on the injected dispatcher, and the result is then handled back
                // in the scope's own context.
                val response = withContext(receiver.dispatcher) {
                    // Source is read from the state when this block runs rather than with the
                    // other ids, and it may be null without stopping the request.
                    val replacementSource = receiver.getUiState().source
                    resourceApiCall {
                        ReplacementsSubmitContinuation(
                            receiver.productRepository,
                            locationId,
                            storeId,
                            originalProductId,
                            itemId,
                            replacementSource,
                        )()
                    }
                }

                when(response) {
                    is ErrorResource -> {
                        // The error is parsed into an error response, and its error field is what
                        // gets posted to the screen.
                        val errorResponse = ErrorResponseParser.toErrorResponse(response.error)
                        receiver.widgetListViewHelper.postWidgetError(errorResponse.error)
                        receiver.uiState.value = receiver.getUiState().copyWithSelection(false)
                    }
                    is Loading -> {

                    }
                    is Success -> {
                        // Only the success path leaves the selection set. It then logs tracking
                        // impressions only if the state has a non-null tracking list.
                        receiver.widgetListViewHelper.notifyItemChanged(ScreenUpdateListener.UpdateType.REPLACEMENT_PRODUCT_UPDATE)
                        receiver.uiState.value.tracking?.let { trackingList ->
                            receiver.trackingService.logProductImpressions(trackingList)
                        }
                    }
                }
            }
        }
    }
}
