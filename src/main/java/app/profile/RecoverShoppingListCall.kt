package app.profile

class RecoverShoppingListCall(
    private val repository: ProfileServices,
    private val authToken: String,
    private val listId: String,
    private val slug: String
) {
    /**
     * Same arguments as the fetcher, but calls recoverShoppingList, not getRecoverShoppingList.
     */
    suspend fun call() = repository.smApiService.recoverShoppingList(authToken, listId, slug)
}
