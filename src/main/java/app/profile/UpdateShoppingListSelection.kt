/*
 * A suspend function object that sends the same kind of request as UpdateShoppingListQuantity
 * through the same service method. The request carries a selection flag instead of a quantity.
 */
package app.profile

import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.request.UpdateShoppingListItemRequest

class UpdateShoppingListSelection(
    private val itemId: String,
    private val selected: Boolean,
    private val requestBuilder: ProfileServices,
    private val locationId: String?,
    private val storeId: String?,
    private val shoppingListId: String?
) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = run {
        // The flag is inverted: selected true sends doNotAdd false, and selected false sends
        // doNotAdd true.
        val request = UpdateShoppingListItemRequest(productId = itemId, doNotAdd = !selected)
        requestBuilder.smApiService.updateShoppingListItemQuantity(locationId, storeId, shoppingListId, request)
    }
}
