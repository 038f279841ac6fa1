package app.profile

import it.rallenex.rallenex.data.source.network.request.UpdateShoppingListItemRequest

/**
 * Only itemId and quantity go in the request body. listId, userId and token travel as separate
 * arguments of the call.
 */
class UpdateShoppingListQuantity(
    private val itemId: String,
    private val quantity: Double?,
    private val services: ProfileNetworkRepository,
    private val listId: String,
    private val userId: String,
    private val token: String
) {
    suspend operator fun invoke() = run {
        val request = UpdateShoppingListItemRequest(itemId = itemId, quantity = quantity)
        // A null quantity is passed to the service unchanged. The result of the service call is
        // what invoke returns.
        services.smService.updateShoppingListItemQuantity(listId, userId, token, request)
    }
}
