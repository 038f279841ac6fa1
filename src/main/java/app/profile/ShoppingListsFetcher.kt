package app.profile

/**
 * Token and locale are captured once and reused by every fetch().
 */
class ShoppingListsFetcher(
    private val repository: ProfileServices,
    private val authToken: String,
    private val locale: String
) {
    suspend fun fetch() = repository.smApiService.getShoppingLists(authToken, locale)
}
