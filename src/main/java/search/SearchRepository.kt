package search

import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BarcodeSearchResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse

/**
 * The search page's requests for a store: the suggestion widgets for the typed term (with the
 * page's navigation arguments), clearing the recently searched products, and the product of a
 * scanned barcode.
 */
class SearchRepository(private val smApiService: SmApiService) {

    suspend fun getSearchSuggestions(
        locationId: String,
        storeId: String,
        otherParams: Map<String, Any?>,
        term: String,
    ): Resource<ApiResponse<ScreenData>> =
        // Arguments without a value are not sent (the API's query map takes no nulls).
        resourceApiCall {
            @Suppress("UNCHECKED_CAST")
            SearchSuggestionsSuspend(smApiService, locationId, storeId, otherParams.filterValues { it != null } as Map<String, Any>, term)()
        }

    suspend fun removeSearchSuggestions(locationId: String, storeId: String): Resource<ApiResponse<TrackingResponse>> =
        resourceApiCall { RemoveSearchSuggestionsSuspend(smApiService, locationId, storeId)() }

    suspend fun searchByBarcode(locationId: String, storeId: String, barcode: String): Resource<ApiResponse<BarcodeSearchResponse>> =
        resourceApiCall { ProductByBarcodeSuspend(smApiService, locationId, storeId, barcode)() }
}
