/*
 * Wraps the catalogue's product-list and product requests so each returns a Resource of the call's
 * ApiResponse. Every function builds one call object with the CacheStore receiver as its service
 * holder and runs it with execute() or invoke(). Results of the invoke() calls come back untyped
 * and are narrowed by asScreenData or asManualProduct. Null filters and null queryArgs become
 * empty maps before they reach a call, and no state is shared between requests.
 */
package app.product.network

import app.cache.CacheStore
import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.model.ManualProduct
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/*
 * The product-list requests of the catalogue: each one runs a call class of this package inside
 * resourceApiCall. page is the list's offset as the screen delegate keeps it (the items already
 * loaded: 0, then pageSize, 2 * pageSize...), so a page asks for pageSize items and skips page of
 * them. The call classes pass their arguments to SmApiService by position, so the values below
 * follow SmApiService's order (locationId, storeId, ids, args, take, skip, filters) whatever the
 * call classes name their fields.
 */

@Suppress("UNUSED_PARAMETER")
private fun skipOf(page: Int, pageSize: Int) = page

/**
 * The selected filters travel as a request tag of filter name to selected values (the filters
 * sheet may tick several values of one filter). No filters gives an empty tag.
 */
private fun Map<String, Set<String>>?.toFilterTag(): Map<String, Set<String>> = this.orEmpty()

/**
 * Unchecked cast of an invoke() result: only the outer type is checked at runtime, since the
 * generic argument is erased, so a body of another type would fail later, where its data is read.
 */
@Suppress("UNCHECKED_CAST")
private fun Any?.asScreenData() = this as ApiResponse<ScreenData>

/**
 * The same narrowing for the manual-product calls, whose responses carry a ManualProduct.
 */
@Suppress("UNCHECKED_CAST")
private fun Any?.asManualProduct() = this as ApiResponse<ManualProduct>

/**
 * Among the category lists, only level-1 takes query arguments, and a null map is sent as empty.
 * With page 40 and pageSize 20, the request takes 20 items and skips 40.
 */
suspend fun CacheStore.getCategoryLevel1Products(
    page: Int,
    pageSize: Int,
    locationId: String,
    storeId: String,
    categoryLevel1Id: String,
    filters: Map<String, Set<String>>?,
    queryArgs: Map<String, Any?>?,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    // take comes before skip here, which is SmApiService's order.
    Level1ProductsCall(
        this, locationId, storeId, categoryLevel1Id, pageSize, skipOf(page, pageSize),
        filters.toFilterTag(), queryArgs.orEmpty()
    ).execute()
}

/**
 * The level-2 list carries both category ids and no query arguments.
 */
suspend fun CacheStore.getCategoryLevel2Products(
    locationId: String,
    storeId: String,
    categoryLevel1Id: String,
    categoryLevel2Id: String,
    page: Int,
    pageSize: Int,
    filters: Map<String, Set<String>>?,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    Level2ProductsCall(
        this, locationId, storeId, categoryLevel1Id, categoryLevel2Id, pageSize,
        skipOf(page, pageSize), filters.toFilterTag()
    ).execute()
}

suspend fun CacheStore.getPremiumCategoryProducts(
    locationId: String,
    storeId: String,
    premiumCategoryId: String,
    page: Int,
    pageSize: Int,
    filters: Map<String, Set<String>>?,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    GetPremiumCategoryProductsContinuation(
        this, locationId, storeId, premiumCategoryId, pageSize, skipOf(page, pageSize),
        filters.toFilterTag()
    ).invoke().asScreenData()
}

/**
 * The promo list has no paging or filters, so it is fetched in one request.
 */
suspend fun CacheStore.getBrandPromos(
    locationId: String,
    storeId: String,
    queryArgs: Map<String, Any?>,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    BrandPromosCall(this, locationId, storeId, queryArgs).execute()
}

suspend fun CacheStore.getBrandPromoProducts(
    page: Int,
    pageSize: Int,
    locationId: String,
    storeId: String,
    brandPromoId: String,
    filters: Map<String, Set<String>>?,
    queryArgs: Map<String, Any?>,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    // queryArgs sits before take and skip because the call passes its arguments to SmApiService by
    // position.
    BrandPromoProductsCall(
        this, locationId, storeId, brandPromoId, queryArgs, pageSize, skipOf(page, pageSize),
        filters.toFilterTag()
    ).execute()
}

/**
 * Products of one campaign inside a brand promo, paged and filtered like the promo's own products.
 */
suspend fun CacheStore.getBrandPromoCampaignProducts(
    locationId: String,
    storeId: String,
    brandPromoId: String,
    campaignId: String,
    queryArgs: Map<String, Any?>,
    page: Int,
    pageSize: Int,
    filters: Map<String, Set<String>>?,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    BrandPromoCampaignProductsCall(
        this, locationId, storeId, brandPromoId, campaignId, queryArgs, pageSize,
        skipOf(page, pageSize), filters.toFilterTag()
    ).execute()
}

/**
 * Like getBrandPromos: a single unpaged request with the query arguments.
 */
suspend fun CacheStore.getKits(
    locationId: String,
    storeId: String,
    queryArgs: Map<String, Any?>,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    KitsCall(this, locationId, storeId, queryArgs).execute()
}

suspend fun CacheStore.getKitProducts(
    page: Int,
    pageSize: Int,
    locationId: String,
    storeId: String,
    kitId: String,
    filters: Map<String, Set<String>>?,
    queryArgs: Map<String, Any?>,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    KitProductsCall(
        this, locationId, storeId, kitId, queryArgs, pageSize, skipOf(page, pageSize),
        filters.toFilterTag()
    ).execute()
}

/**
 * queryArgs is a non-null Map<String, Any> here, so callers must pass it without null values and
 * no orEmpty is applied.
 */
suspend fun CacheStore.getRecipes(
    locationId: String,
    storeId: String,
    queryArgs: Map<String, Any>,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    GetRecipesContinuation(this, locationId, storeId, queryArgs).invoke().asScreenData()
}

suspend fun CacheStore.getRecipeProducts(
    locationId: String,
    storeId: String,
    recipeId: String,
    page: Int,
    pageSize: Int,
    filters: Map<String, Set<String>>?,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    GetRecipeProductsContinuation(
        this, locationId, storeId, recipeId, pageSize, skipOf(page, pageSize), filters.toFilterTag()
    ).invoke().asScreenData()
}

/**
 * variant is sent as given alongside the paging and filter tag.
 */
suspend fun CacheStore.getVariantProducts(
    locationId: String,
    storeId: String,
    variant: String,
    page: Int,
    pageSize: Int,
    filters: Map<String, Set<String>>?,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    GetVariantProductsContinuation(
        this, locationId, storeId, variant, pageSize, skipOf(page, pageSize), filters.toFilterTag()
    ).invoke().asScreenData()
}

suspend fun CacheStore.searchProducts(
    page: Int,
    pageSize: Int,
    locationId: String,
    storeId: String,
    query: String,
    filters: Map<String, Set<String>>?,
    queryArgs: Map<String, Any>,
): Resource<ApiResponse<ScreenData>> = resourceApiCall {
    // This call takes its arguments in another order: take and skip first, the CacheStore last.
    SearchProductsContinuation(
        pageSize, skipOf(page, pageSize), locationId, storeId, query, filters.toFilterTag(),
        queryArgs, this
    ).invoke().asScreenData()
}

/**
 * productTracking goes through with any null values, unlike CacheStore.fetchProduct, which drops
 * entries whose value is null.
 */
suspend fun CacheStore.getManualProduct(
    locationId: String,
    storeId: String,
    productTracking: Map<String, Any?>,
): Resource<ApiResponse<ManualProduct>> = resourceApiCall {
    GetManualProductContinuation(this, locationId, storeId, productTracking).invoke().asManualProduct()
}

suspend fun CacheStore.getManualProductDetail(
    locationId: String,
    storeId: String,
    productId: String,
    productTracking: Map<String, Any?>,
): Resource<ApiResponse<ManualProduct>> = resourceApiCall {
    // The product detail response is narrowed to ManualProduct, the same as getManualProduct.
    GetManualProductDetailContinuation(this, locationId, storeId, productId, productTracking)
        .invoke().asManualProduct()
}
