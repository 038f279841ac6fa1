/*
 * Sends a rename for one shopping list through smApiService and returns its untyped result.
 */
package app.profile

class RenameShoppingListCall(
    private val profileServices: ProfileServices,
    private val shoppingListId: String?,
    private val newName: String?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val map = mutableMapOf<String, Any?>()
        // A null name leaves the body map empty instead of sending a null slug; for example,
        // "Weekly" gives {slug=Weekly}.
        newName?.let { map["slug"] = it }

        return profileServices.smApiService.renameShoppingList(
            shoppingListId,
            map
        )
    }
}
