package profile

import app.profile.ProfileServices
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * Loads the add-to-shopping-list screen of a product in a store: the lists, each with whether it
 * holds the product.
 */
class ProfileScreenDataCall(
    private val repository: ProfileServices,
    private val locationId: String?,
    private val storeId: String?,
    private val productId: String?,
    private val args: Map<String, Any?>,
) : suspend () -> ApiResponse<ScreenData> {
    override suspend fun invoke(): ApiResponse<ScreenData> =
        repository.smApiService.getDorbeRix(locationId, storeId, productId, args)
}
