package app.checkout

import app.dynamictext.resourceApiCall
import app.replacements.ReplacementsFetchContinuation
import app.replacements.ReplacementsSubmitContinuation
import app.resource.Resource
import it.rallenex.rallenex.data.model.replacements.ReplacementsScreenData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse

// The variant does not change what is stored.
class CheckoutNetworkSource(val smApiService: SmApiService, variant: Int) {

    /**
     * The replacements offered for a cart product; navigation arguments without a value are not
     * sent (the API's query map takes no nulls).
     */
    suspend fun fetchReplacements(
        locationId: String,
        storeId: String,
        productId: String,
        args: Map<String, Any?>?,
        funnel: String,
    ): Resource<ApiResponse<ReplacementsScreenData>> = resourceApiCall {
        ReplacementsFetchContinuation(this, locationId, storeId, productId, args.orEmpty().filterValues { it != null }, funnel)()
    }

    /** Sends the replacement chosen for a cart product; a null item means "no replacement". */
    suspend fun submitReplacement(
        locationId: String,
        storeId: String,
        productId: String,
        itemId: String?,
        source: String?,
    ): Resource<ApiResponse<String>> = resourceApiCall {
        @Suppress("UNCHECKED_CAST")
        ReplacementsSubmitContinuation(this, locationId, storeId, productId, itemId, source)() as ApiResponse<String>
    }
}
