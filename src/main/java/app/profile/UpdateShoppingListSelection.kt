package app.profile

import it.rallenex.rallenex.data.source.network.request.UpdateShoppingListItemRequest

/**
 * The body carries only itemId and selected. The call goes to the same endpoint used for quantity
 * updates.
 */
class UpdateShoppingListSelection(
    private val itemId: String,
    private val selected: Boolean,
    private val services: ProfileNetworkRepository,
    private val listId: String,
    private val userId: String,
    private val token: String
) {
    suspend operator fun invoke() = run {
        val request = UpdateShoppingListItemRequest(itemId = itemId, selected = selected)
        services.smService.updateShoppingListItemQuantity(listId, userId, token, request)
    }
}
