/*
 * Renames the current shopping list to newName along the same request-and-branch path as the
 * delete action. A RenameShoppingListCall runs inside executeRequest, success posts a general
 * screen update through screenEventBus, and an ErrorResource is logged, parsed by
 * ErrorResponseParser and posted as a widget error.
 */
package shoppinglist

import app.logging.Logger
import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.profile.RenameShoppingListCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenUpdateListener

@Suppress("UNCHECKED_CAST")
internal suspend fun ShoppingListViewModel.onRenameConfirm(newName: String) {
    when (val result = executeRequest(true) {
        // shoppingListId is read from currentState() when the block runs, and newName is passed on
        // as given, with no trimming or validation here.
        val shoppingListId = currentState().shoppingListId
        resourceApiCall(
            RenameShoppingListCall(
                profileServices = profileServices,
                shoppingListId = shoppingListId,
                newName = newName
            )
        )
    }) {
        is Success -> {
            screenEventBus.notifyItemChanged(ScreenUpdateListener.UpdateType.GENERAL_UPDATE)
        }

        is ErrorResource -> {
            Logger.d(result.error)
            val response = ErrorResponseParser.toErrorResponse(result.error)
            screenEventBus.postWidgetError(response.error)
        }

        is Loading -> {}
    }
}
