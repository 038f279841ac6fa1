/*
 * Sends the caller's extra fields as an update to the current shopping list, filling the rest of
 * the call from UI state. On success, tracking entries from the TrackingResponse payload are added
 * to trackings and a general update is posted; on error, a parsed widget error is posted.
 */
package shoppinglist

import app.logging.Logger
import app.dynamictext.ErrorResponseParser
import app.dynamictext.resourceApiCall
import app.profile.UpdateShoppingListCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.ui.composables.ScreenUpdateListener
import it.rallenex.rallenex.data.source.network.response.TrackingResponse

internal suspend fun ShoppingListViewModel.updateShoppingList(body: Map<String, Any>) {
    when (val result = executeRequest(true) {
        // The state fields map under other names: locationId becomes authToken, storeId becomes
        // listId and productId becomes name, while slug is always empty.
        resourceApiCall(
            UpdateShoppingListCall(
                shoppingListId = currentState().shoppingListId,
                slug = "",
                extraFields = body,
                repository = profileServices,
                authToken = currentState().locationId,
                listId = currentState().storeId,
                name = currentState().productId ?: ""
            )
        )
    }) {
        is Success -> {
            val response = result.data
            response.data as TrackingResponse
            // A null tracking list leaves trackings unchanged; otherwise every entry is appended.
            response.data.tracking?.also(trackings::addAll)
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
