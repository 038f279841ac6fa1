package app.profile

/**
 * Token, list id and slug are fixed; every fetch() resends them.
 */
class RecoverShoppingListFetcher(
    private val repository: ProfileServices,
    private val authToken: String,
    private val listId: String,
    private val slug: String
) {
    suspend fun fetch() = repository.smApiService.getRecoverShoppingList(authToken, listId, slug)
}
