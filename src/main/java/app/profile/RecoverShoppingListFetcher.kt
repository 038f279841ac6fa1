/*
 * Fetches recover-shopping-list screen data using the same three nullable arguments as
 * RecoverShoppingListCall, but through getRecoverShoppingList, so it yields ScreenData instead of
 * a RecoverShoppingListResponse.
 */
package app.profile

import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

class RecoverShoppingListFetcher(
    private val repository: ProfileServices,
    private val authToken: String?,
    private val listId: String?,
    private val slug: String?
) : suspend () -> ApiResponse<ScreenData> {
    override suspend fun invoke(): ApiResponse<ScreenData> = repository.smApiService.getRecoverShoppingList(authToken, listId, slug)
}
