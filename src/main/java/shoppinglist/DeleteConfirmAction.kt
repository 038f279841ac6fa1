/*
 * Deletes the current shopping list: a DeleteShoppingListCall runs inside executeRequest, and the
 * resource it returns picks the follow-up. Success posts a general screen update, an error is
 * parsed into a widget error, and Loading does nothing.
 */
package shoppinglist


import app.logging.Logger
import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.profile.DeleteShoppingListCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenUpdateListener

@Suppress("UNCHECKED_CAST")
internal suspend fun ShoppingListViewModel.onDeleteConfirm() {
    when (val result = executeRequest(true) {
        val shoppingListId = currentState().shoppingListId
        resourceApiCall(
            DeleteShoppingListCall(
                profileServices = profileServices,
                shoppingListId = shoppingListId
            )
        )
    }) {
        is Success -> {
            screenEventBus.notifyItemChanged(ScreenUpdateListener.UpdateType.GENERAL_UPDATE)
        }

        is ErrorResource -> {
            Logger.d(result.error)
            // Only the parsed response.error reaches the widget; the raw error is written to the
            // debug log just before parsing.
            val response = ErrorResponseParser.toErrorResponse(result.error)
            screenEventBus.postWidgetError(response.error)
        }

        is Loading -> {}
    }
}
