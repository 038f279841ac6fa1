package app.catalog

import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.model.AvailabilitiesData
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import store.network.HubLambda
import store.network.StoresCategoryLambda

/**
 * The catalogue repository. Its call classes (store.network.*Lambda) cast apiService to the
 * SmApiService it holds; each fetch is wrapped by resourceApiCall, so a failure comes back as an
 * error resource instead of throwing.
 */
class CatalogService(val apiService: Any) {

    /**
     * The hub of a location, on the given tab, with the remaining navigation arguments as query
     * parameters.
     */
    suspend fun getHub(
        locationId: String,
        tab: String?,
        extraParams: Map<String, Any>,
    ): Resource<ApiResponse<ScreenData>> =
        resourceApiCall { HubLambda(this@CatalogService, locationId, tab, LinkedHashMap(extraParams))() }

    /**
     * The store-category list of a location, filtered by the navigation arguments.
     */
    suspend fun getStoreListCategories(
        locationId: String,
        args: Map<String, Any>,
    ): Resource<ApiResponse<ScreenData>> =
        resourceApiCall { StoresCategoryLambda(this@CatalogService, locationId, args)() }

    /**
     * The delivery days and hours a store offers for the checkout, for the slot's funnel.
     */
    suspend fun getAvailability(
        locationId: String,
        storeId: String,
        funnel: String?,
    ): Resource<ApiResponse<AvailabilitiesData>> =
        resourceApiCall { (apiService as SmApiService).getAvailability(locationId, storeId, funnel) }
}
