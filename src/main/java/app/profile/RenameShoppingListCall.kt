package app.profile

class RenameShoppingListCall(
    private val repository: ProfileServices,
    private val authToken: String,
    private val slug: String?
) {
    suspend fun call(): Any? {
        val map = mutableMapOf<String, Any>()
        // A null slug omits the key, so an empty map is sent.
        slug?.let { map["slug"] = it }

        return repository.smApiService.renameShoppingList(
            authToken,
            map
        )
    }
}
