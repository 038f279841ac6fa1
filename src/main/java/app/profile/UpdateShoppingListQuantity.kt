/*
 * A suspend function object that sends one shopping-list quantity update. Nothing is sent at
 * construction time. Each invoke builds a new UpdateShoppingListItemRequest from itemId and
 * quantity, then returns the ApiResponse of updateShoppingListItemQuantity called with the stored
 * location, store and list ids.
 */
package app.profile

import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.request.UpdateShoppingListItemRequest

class UpdateShoppingListQuantity(
    private val itemId: String,
    private val quantity: Double?,
    private val requestBuilder: ProfileServices,
    private val locationId: String?,
    private val storeId: String?,
    private val shoppingListId: String?
) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> = run {
        // Only productId and quantity are set here, and a null quantity is passed on unchanged.
        val request = UpdateShoppingListItemRequest(productId = itemId, quantity = quantity)
        requestBuilder.smApiService.updateShoppingListItemQuantity(locationId, storeId, shoppingListId, request)
    }
}
