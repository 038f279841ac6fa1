/*
 * Sends a shopping-list update with the token, list id and name as separate arguments, plus a
 * merged body map.
 */
package app.profile

class UpdateShoppingListCall(
    private val shoppingListId: String?,
    private val slug: String?,
    private val extraFields: Map<String, Any>?,
    private val repository: ProfileServices,
    private val authToken: String,
    private val listId: String,
    private val name: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Copies extraFields in their original order, and a null extraFields gives an empty map.
        val map = LinkedHashMap<String, Any?>(extraFields ?: emptyMap())
        // These keys are written after the copy, so they override same-named extraFields keys, and
        // a null value skips its key.
        shoppingListId?.let { map["shopping_list_id"] = shoppingListId}
        slug?.let { map["slug"] = it }

        return repository.smApiService.updateShoppingList(
            authToken,
            listId,
            name,
            map
        )
    }
}
