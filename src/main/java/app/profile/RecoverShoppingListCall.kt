/*
 * Runs the recover-shopping-list request as a parameterless suspend function returning a
 * RecoverShoppingListResponse, with the token, list id and slug fixed at construction and
 * forwarded as given, even when null.
 */
package app.profile

import it.rallenex.rallenex.data.source.network.response.RecoverShoppingListResponse
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class RecoverShoppingListCall(
    private val repository: ProfileServices,
    private val authToken: String?,
    private val listId: String?,
    private val slug: String?
) : suspend () -> ApiResponse<RecoverShoppingListResponse> {
    override suspend fun invoke(): ApiResponse<RecoverShoppingListResponse> = repository.smApiService.recoverShoppingList(authToken, listId, slug)
}
