package app.savings

import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * The savings page of a store, read a page at a time: pageSize entries from offset, with the
 * navigation arguments (chip, filters...) as query parameters.
 */
class SavingsRepository(val smApiService: SmApiService) {

    suspend fun getStoreArgs(
        locationId: String,
        storeId: String,
        args: Map<String, Any?>,
        offset: Int,
        pageSize: Int,
    ): Resource<ApiResponse<ScreenData>> = resourceApiCall {
        smApiService.getSavings(locationId, storeId, args, take = pageSize, skip = offset)
    }
}
