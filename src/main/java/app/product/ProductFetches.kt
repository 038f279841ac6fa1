package app.product

import app.cache.CacheStore
import app.dynamictext.resourceApiCall
import app.product.network.GetProductContinuation
import app.profile.ProfileServices
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

// The two sources of the product page: the store's catalogue, or a product of a placed order.

/** The product page of a store's product, with the product's tracking as query parameters. */
suspend fun CacheStore.fetchProduct(
    locationId: String,
    storeId: String,
    productId: String,
    productTracking: Map<String, Any?>,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    @Suppress("UNCHECKED_CAST")
    GetProductContinuation(this, locationId, storeId, productId, productTracking.filterNotNullValues())
        .invoke() as ApiResponse<ScreenData>
}

/** The page of a product as it was in a placed order. */
suspend fun ProfileServices.fetchProduct(orderId: String, productId: String): Resource<ApiResponse<ScreenData>> =
    resourceApiCall { smApiService.getOrderDetailProduct(orderId, productId) }

private fun Map<String, Any?>.filterNotNullValues(): Map<String, Any> =
    mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
