package productdetails


import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.logging.Logger
import app.product.network.DeleteBookmarkCall
import app.product.network.SaveBookmarkContinuation
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Resource
import app.resource.Success
import app.ui.composables.ScreenUpdateListener
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BookmarkResponse

/**
 * Represents a coroutine responsible for handling the click event on the favorite button.
 *
 * @param viewModel The view model associated with the Coroutine.
 * @param isFavourite A boolean indicating whether the item is currently favorited.
 * @param productId The unique identifier of the product.
 */
class FavouriteClickCoroutine(
    private val viewModel: ProductDetailsViewModel,
    private val isFavourite: Boolean,
    private val productId: String
) {

    /**
     * Executes the Coroutine. Removes or saves the bookmark of the product.
     * On success, forwards the returned tracking and notifies the widget list; on error, logs it,
     * restores the favourite flag in the ui state and posts the error to the widget list.
     */
    suspend fun run() {
        // Delete or save the bookmark depending on the current favourite state
        val result = viewModel.repository.fetchData(true, false, FavouriteRequestCoroutine(
            isFavourite, viewModel, productId)::execute)

        // Depending on the result of the request, update the ui
        when (result) {
            is Success -> {
                // If the request is successful, forward the returned tracking and notify the widget list
                val bookmarkResponse = result.data as ApiResponse<BookmarkResponse>
                // The request returns ApiResponse<*> from either the delete or the save call, so
                // it is cast to the bookmark response to read its tracking.
                val trackingArguments = bookmarkResponse.data.tracking

                // Tracking is optional in the response, so impressions are logged only when it is
                // present.
                if (trackingArguments != null) {
                    viewModel.trackingService.logProductImpressions(trackingArguments)
                }
                // The widget list is refreshed on every success, with or without tracking.
                viewModel.widgetListViewHelper.notifyItemChanged(ScreenUpdateListener.UpdateType.GENERAL_UPDATE)
            }
            is Loading -> { /* do nothing */ }
            is ErrorResource -> {
                // If the request is not successful, logs the error and updates the ui
                Logger.d(result.error)

                // Restore the favourite flag in the ui state
                val currentState = viewModel.getUiState()
                // isFavourite is the flag captured when the click happened, so copying it back
                // undoes any change made to the flag since then.
                val updatedState = currentState.copy(
                    isFavourite = isFavourite
                )
                // Writing the state back here makes observers see the restored flag before the
                // error is posted.
                viewModel.uiState.value = updatedState

                // Post the error to the widget list
                val errorResponse = ErrorResponseParser.toErrorResponse(result.error)
                // The raw error is parsed first so the widget list receives the structured error
                // rather than the exception.
                viewModel.widgetListViewHelper.postWidgetError(errorResponse.error)
            }
        }
    }

    /**
     * Represents the network request that deletes or saves the bookmark of the product.
     *
     * @param isFavourite A boolean indicating whether the item is currently favorited.
     * @param viewModel The view model associated with the request.
     * @param productId The unique identifier of the product.
     */
    private class FavouriteRequestCoroutine(
        private val isFavourite: Boolean,
        private val viewModel: ProductDetailsViewModel,
        private val productId: String
    ) {
        /**
         * Executes the network request.
         *
         * @return A resource containing the response of the request.
         */
        suspend fun execute(): Resource<ApiResponse<*>> {
            // Tracking arguments are read from the current ui state when the request runs, not
            // when the click was created.
            val apiService = viewModel.apiService
            val trackingArguments = viewModel.getUiState().trackingArguments

            // A product that is already favourite gets its bookmark deleted. Otherwise a bookmark
            // is saved.
            return if (isFavourite) {
                resourceApiCall {
                    DeleteBookmarkCall(apiService, productId, trackingArguments).execute()
                }
            } else {
                resourceApiCall {
                    SaveBookmarkContinuation(apiService, productId, trackingArguments).invoke()
                }
            }
        }
    }
}
