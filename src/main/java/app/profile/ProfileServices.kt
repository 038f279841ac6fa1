package app.profile

import app.dynamictext.resourceApiCall
import app.resource.Resource
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.profile.Referral
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.RecoverShoppingListResponse

/**
 * The personal-area repository: profile pages, orders, referral and shopping lists. Every call
 * goes through resourceApiCall, so a failed request comes back as an error Resource.
 * The fetcher and call classes in this package are its request bodies.
 */
class ProfileServices(
    val smApiService: SmApiService,
    val userApiService: UserApiService,
) {
    suspend fun getLegalPage(): Resource<ApiResponse<ScreenData>> =
        resourceApiCall(PersonalAreaLegalFetcher(this))

    suspend fun getPaymentsPage(): Resource<ApiResponse<ScreenData>> =
        resourceApiCall { smApiService.getPayments() }

    suspend fun getBenefitsPage(): Resource<ApiResponse<ScreenData>> =
        resourceApiCall(PersonalAreaBenefitsFetcher(this))

    suspend fun getPersonalInformationPage(): Resource<ApiResponse<ScreenData>> =
        resourceApiCall(PersonalInfoFetcher(this))

    suspend fun getHelpPage(): Resource<ApiResponse<ScreenData>> =
        resourceApiCall(PersonalAreaHelpFetcher(this))

    suspend fun getReferral(): Resource<ApiResponse<Referral>> =
        resourceApiCall(ReferralFetcher(this))

    suspend fun getShoppingLists(locationId: String?, storeId: String?): Resource<ApiResponse<ScreenData>> =
        resourceApiCall(ShoppingListsFetcher(this, locationId, storeId))

    /**
     * One page of the order list: skip and take come from the caller's paging, search may be empty.
     */
    suspend fun orders(
        search: String,
        skip: Int,
        take: Int,
        args: Map<String, Any?>,
    ): Resource<ApiResponse<ScreenData>> =
        resourceApiCall { smApiService.getOrders(search, skip, take, args) }

    suspend fun fetchOrderDetail(orderId: String?): Resource<ApiResponse<ScreenData>> =
        resourceApiCall { smApiService.getOrderDetail(orderId) }

    suspend fun fetchRecoverShoppingList(
        locationId: String?,
        storeId: String?,
        shoppingListId: String?,
    ): Resource<ApiResponse<ScreenData>> =
        resourceApiCall(RecoverShoppingListFetcher(this, locationId, storeId, shoppingListId))

    suspend fun recoverShoppingList(
        locationId: String?,
        storeId: String?,
        shoppingListId: String?,
    ): Resource<ApiResponse<RecoverShoppingListResponse>> =
        resourceApiCall(RecoverShoppingListCall(this, locationId, storeId, shoppingListId))
}
