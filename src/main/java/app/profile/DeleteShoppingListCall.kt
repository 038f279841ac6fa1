package app.profile

import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * Deletes one of the customer's shopping lists (DELETE customer/shopping_lists/{id}).
 */
class DeleteShoppingListCall(
    private val profileServices: ProfileServices,
    private val shoppingListId: String,
) : suspend () -> ApiResponse<String> {
    override suspend fun invoke(): ApiResponse<String> =
        profileServices.smApiService.deleteShoppingList(shoppingListId)
}
