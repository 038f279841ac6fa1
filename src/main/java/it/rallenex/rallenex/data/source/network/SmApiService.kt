/*
 * Declares, for Retrofit to implement at runtime, the HTTP calls the app makes to its backend.
 * Most paths are relative to the base URL, and most store-level calls sit under
 * locations/{locationId}/stores/{storeId}. Methods whose path comes from the server take it
 * through @Url. Nearly every call returns an ApiResponse wrapper, often around the generic
 * ScreenData. Each call is either a suspend function or a plain function returning
 * LiveData<Resource<...>> that callers observe, and some routes exist in both forms.
 */
package it.rallenex.rallenex.data.source.network

import app.resource.Resource

import androidx.lifecycle.LiveData

import it.rallenex.rallenex.data.model.AvailabilitiesData
import it.rallenex.rallenex.data.model.ManualProduct
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.SuperProperty
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.checkout.CheckoutData
import it.rallenex.rallenex.data.model.checkout.EdenredVouchersPayload
import it.rallenex.rallenex.data.model.checkout.EditOrderCheckoutData
import it.rallenex.rallenex.data.model.checkout.IxmeTecData
import it.rallenex.rallenex.data.model.checkout.IxmeTecRequest
import it.rallenex.rallenex.data.model.claim.ClaimIssuesResponse
import it.rallenex.rallenex.data.model.claim.ClaimNotesResponse
import it.rallenex.rallenex.data.model.claim.ClaimThankYouResponse
import it.rallenex.rallenex.data.model.claim.SaveClaimNotesRequest
import it.rallenex.rallenex.data.model.creditcard.CreditCardToken
import it.rallenex.rallenex.data.model.environments.EnvironmentsData
import it.rallenex.rallenex.data.model.init.Init
import it.rallenex.rallenex.data.model.plus.PlusChangePaymentMethodResponse
import it.rallenex.rallenex.data.model.plus.PlusChangePaymentRequest
import it.rallenex.rallenex.data.model.profile.Referral
import it.rallenex.rallenex.data.model.replacements.ReplacementsItemRequest
import it.rallenex.rallenex.data.model.replacements.ReplacementsScreenData
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.model.tracking.TrackUrlRequest
import it.rallenex.rallenex.data.source.network.request.PeldaRioUpdateRequest
import it.rallenex.rallenex.data.source.network.request.CartRequest
import it.rallenex.rallenex.data.source.network.request.CheckoutRequest
import it.rallenex.rallenex.data.source.network.request.VelraLixVerifyCodeRequest
import it.rallenex.rallenex.data.source.network.request.EmptyRequest
import it.rallenex.rallenex.data.source.network.request.SelmeNixRequest
import it.rallenex.rallenex.data.source.network.request.ZenviRenRequest
import it.rallenex.rallenex.data.source.network.request.ManualProductRequest
import it.rallenex.rallenex.data.source.network.request.SaveCartRequest
import it.rallenex.rallenex.data.source.network.request.UpdateShoppingListItemRequest
import it.rallenex.rallenex.data.source.network.response.AddressFormResponse
import it.rallenex.rallenex.data.source.network.response.BrivaRelResponse
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.BarcodeSearchResponse
import it.rallenex.rallenex.data.source.network.response.BookmarkResponse
import it.rallenex.rallenex.data.source.network.response.PeldaRioUpdateResponse
import it.rallenex.rallenex.data.source.network.response.CartAssistantPreviewResponse
import it.rallenex.rallenex.data.source.network.response.CartResponse
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectPickingConfirmedResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerifiedIdentityResponse
import it.rallenex.rallenex.data.source.network.response.CreditCardFormResponse
import it.rallenex.rallenex.data.source.network.response.EmptyResponse
import it.rallenex.rallenex.data.source.network.response.IdResponse
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.data.source.network.response.RecoverShoppingListResponse
import it.rallenex.rallenex.data.source.network.response.RollbackResponse
import it.rallenex.rallenex.data.source.network.response.SaveAddressResponse
import it.rallenex.rallenex.data.source.network.response.SavedAddressResponse
import it.rallenex.rallenex.data.source.network.response.StoreInfoResponse
import it.rallenex.rallenex.data.source.network.response.SurveyPopupResponse
import it.rallenex.rallenex.data.source.network.response.TrackingResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Without this, Kotlin compiles parameters such as Map<String, Any?> to Java wildcard types such
 * as Map<String, ? extends Object>. Suppressing the wildcards keeps the declared types plain for
 * Retrofit's reflection and for its converters.
 */
@JvmSuppressWildcards
interface SmApiService {

    /**
     * The server supplies the whole target, so no path is declared. An absolute url replaces the
     * base URL. A relative one is resolved against the base URL.
     */
    @GET
    suspend fun getScreenData(
        @Url url: String,
    ): ApiResponse<ScreenData>

    /**
     * Overloaded with the store-scoped getAvailability further down. Kotlin picks between them by
     * parameter list, and this one takes a ready-made link.
     */
    @GET
    suspend fun getAvailability(
        @Url url: String,
    ): ApiResponse<AvailabilitiesData>

    @GET
    suspend fun getFirstAvailability(
        @Url url: String,
    ): ApiResponse<Text>

    @GET
    suspend fun getCartAssistantPreview(
        @Url url: String,
    ): ApiResponse<CartAssistantPreviewResponse>

    /**
     * Same return type as getScreenData, so the two differ only in the link the caller passes.
     */
    @GET
    suspend fun getPromiseContent(
        @Url url: String,
    ): ApiResponse<ScreenData>

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path.
     */
    @GET("init")
    suspend fun getInit(): ApiResponse<Init>

    @GET("config/strings")
    suspend fun getScreens(): ApiResponse<Screens>

    /**
     * Parses the body into a map keyed by property name, with one SuperProperty per entry.
     */
    @GET("superproperties")
    suspend fun getSuperProperties(): ApiResponse<Map<String, SuperProperty>>

    /**
     * The absolute URL in the annotation overrides the base URL for this call only. The body is
     * parsed straight into EnvironmentsData, with no ApiResponse wrapper.
     */
    @GET("https://staging-api.grocery.example/platform-api/api/envs")
    suspend fun getEnvironments(): EnvironmentsData

    /**
     * A null streetNumber leaves street_number out of the query, while every other parameter is
     * always sent. Doubles go through toString, so lat 45.5 is sent as lat=45.5.
     */
    @GET("locations/place")
    suspend fun checkAddress(
        @Query("address") address: String,
        @Query("street_number") streetNumber: String?,
        @Query("locality") locality: String,
        @Query("postal_code") postalCode: String,
        @Query("province") province: String,
        @Query("country") country: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): ApiResponse<IdResponse>

    /**
     * surveyId is percent-encoded as a single path segment, so a value containing "/" is sent as
     * %2F and does not add a segment.
     */
    @GET("survey/{surveyId}/popup")
    suspend fun getSurveyPopupScreen(
        @Path("surveyId") surveyId: String
    ): ApiResponse<SurveyPopupResponse>

    @GET("playground/{version}")
    suspend fun getPlayground(
        @Path("version") version: String
    ): ApiResponse<ScreenData>

    @GET("personal-area/payments")
    suspend fun getPayments(): ApiResponse<ScreenData>

    /**
     * Each id is dropped when null. With both null the request is the bare
     * personal-area/info/address path.
     */
    @GET("personal-area/info/address")
    suspend fun getAddressForm(
        @Query("address_id") addressId: String?,
        @Query("location_id") locationId: String?
    ): ApiResponse<AddressFormResponse>

    /**
     * The token object is serialized by the configured converter into the POST body.
     */
    @POST("customer/payment_methods")
    suspend fun createPaymentMethod(
        @Body creditCardRequest: CreditCardToken
    ): ApiResponse<EmptyResponse>

    /**
     * A plain DELETE with no body, answered with a TrackingResponse rather than an EmptyResponse.
     */
    @DELETE("customer/payment_methods/{paymentMethodId}")
    suspend fun deletePaymentMethod(@Path("paymentMethodId") id: String): ApiResponse<TrackingResponse>

    /**
     * One of five calls on orders/{orderId}/pick-up/{pickUpToken}. All five need both values. The
     * later three also need a code, taken as a path segment.
     */
    @GET("orders/{orderId}/pick-up/{pickUpToken}")
    suspend fun getClickCollectVerificationCode(
        @Path("orderId") orderId: String,
        @Path("pickUpToken") pickUpToken: String
    ): ApiResponse<ClickCollectVerificationCodeResponse>

    /**
     * Same path as the GET above, told apart only by method. The code travels in the JSON body
     * here, not in the path.
     */
    @POST("orders/{orderId}/pick-up/{pickUpToken}")
    suspend fun postClickCollectVerificationCode(
        @Path("orderId") orderId: String,
        @Path("pickUpToken") pickUpToken: String,
        @Body body: VelraLixVerifyCodeRequest
    ): ApiResponse<NextLinkResponse>

    /**
     * code is a path segment here. For code 1234 the path ends in /code/1234/identity.
     */
    @GET("orders/{orderId}/pick-up/{pickUpToken}/code/{code}/identity")
    suspend fun getClickCollectVerifiedIdentity(
        @Path("orderId") orderId: String,
        @Path("pickUpToken") pickUpToken: String,
        @Path("code") code: String,
    ): ApiResponse<ClickCollectVerifiedIdentityResponse>

    @PUT("orders/{orderId}/pick-up/{pickUpToken}/code/{code}")
    suspend fun putClickCollectPickingConfirm(
        @Path("orderId") orderId: String,
        @Path("pickUpToken") pickUpToken: String,
        @Path("code") code: String,
    ): ApiResponse<NextLinkResponse>

    /**
     * Uses the same two path values as the other pick-up calls, with /completed appended.
     */
    @GET("orders/{orderId}/pick-up/{pickUpToken}/completed")
    suspend fun getClickCollectPickingCompleted(
        @Path("orderId") orderId: String,
        @Path("pickUpToken") pickUpToken: String,
    ): ApiResponse<ClickCollectPickingConfirmedResponse>

    /**
     * take and skip are always sent. For example, take 20 and skip 40 give ?take=20&skip=40.
     */
    @GET("locations/{locationId}/stores/{storeId}")
    suspend fun getStore(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): ApiResponse<ScreenData>

    /**
     * tab is omitted when null. Each entry of args is then appended as its own query parameter via
     * toString, after tab.
     */
    @GET("locations/{locationId}/hub")
    suspend fun getHub(
        @Path("locationId") locationId: String,
        @Query("tab") tab: String?,
        @QueryMap args: Map<String, Any?>
    ): ApiResponse<ScreenData>

    @GET("locations/{locationId}/stores/{storeId}/categories")
    suspend fun getCategories(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
    ): ApiResponse<ScreenData>

    /**
     * filters is not written into the URL. Retrofit attaches it to the request as a tag keyed by
     * its type, so only code that reads request tags sees it. Query order follows the parameters:
     * take, skip, then the args entries.
     */
    @GET("locations/{locationId}/stores/{storeId}/categories/{category1Id}")
    suspend fun getLevel1Products(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("category1Id") categoryLevel1Id: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>,
        @QueryMap args: Map<String, Any?>
    ): ApiResponse<ScreenData>

    /**
     * Unlike the level-1 call, this one takes no args map. The query holds only take and skip, and
     * the filters travel as a tag.
     */
    @GET("locations/{locationId}/stores/{storeId}/categories/{category1Id}/{category2Id}")
    suspend fun getLevel2Products(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("category1Id") categoryLevel1Id: String,
        @Path("category2Id") categoryLevel2Id: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * Parameters are applied in declaration order, so q "milk", args {sort=price}, take 20, skip 0
     * give ?q=milk&sort=price&take=20&skip=0. A null query drops q. A "take" key inside args is
     * sent in addition to the take argument; it does not replace it.
     */
    @GET("locations/{locationId}/stores/{storeId}/search")
    suspend fun searchProducts(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Query("q") query: String?,
        @QueryMap args: Map<String, Any?>?,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * productTracking entries become query parameters, one per key, on the product's GET.
     */
    @GET("locations/{locationId}/stores/{storeId}/products/{productId}")
    suspend fun getProduct(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("productId") productId: String,
        @QueryMap productTracking: Map<String, Any?>
    ): ApiResponse<ScreenData>

    /**
     * Lists brand promos for the store. Any extra options come only through the args query map.
     */
    @GET("locations/{locationId}/stores/{storeId}/brand_promos")
    suspend fun getBrandPromos(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @QueryMap args: Map<String, Any?>
    ): ApiResponse<ScreenData>

    /**
     * The args entries come before take and skip in the query string, and the filters travel as a
     * request tag.
     */
    @GET("locations/{locationId}/stores/{storeId}/brand_promos/{brandPromoId}")
    suspend fun getBrandPromoProducts(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("brandPromoId") brandPromoId: String,
        @QueryMap args: Map<String, Any?>,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * Adds campaignId as a fourth path segment under the brand promo. Otherwise it matches
     * getBrandPromoProducts.
     */
    @GET("locations/{locationId}/stores/{storeId}/brand_promos/{brandPromoId}/{campaignId}")
    suspend fun getBrandPromoCampaignProducts(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("brandPromoId") brandPromoId: String,
        @Path("campaignId") campaignId: String,
        @QueryMap args: Map<String, Any?>,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * The progress update is posted under the cart path, with the request object serialized into
     * the body.
     */
    @POST("locations/{locationId}/stores/{storeId}/cart/brand_promos/progress")
    suspend fun updatePeldaRio(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body request: PeldaRioUpdateRequest
    ): ApiResponse<PeldaRioUpdateResponse>

    /**
     * Same shape as getBrandPromos, but for kits.
     */
    @GET("locations/{locationId}/stores/{storeId}/kits")
    suspend fun getKits(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @QueryMap args: Map<String, Any?>
    ): ApiResponse<ScreenData>

    /**
     * Query order is args, then take, then skip. The filters are attached as a tag.
     */
    @GET("locations/{locationId}/stores/{storeId}/kits/{kitId}")
    suspend fun getKitProducts(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("kitId") kitId: String,
        @QueryMap args: Map<String, Any?>,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * The parameter named kitId fills the id segment after extended-campaigns.
     */
    @GET("locations/{locationId}/stores/{storeId}/extended-campaigns/{kitId}")
    suspend fun getExtendedCampaigns(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("kitId") kitId: String,
        @QueryMap args: Map<String, Any?>,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * Has no args map, so the query carries only take and skip.
     */
    @GET("locations/{locationId}/stores/{storeId}/premiums/{premiumCategoryId}")
    suspend fun getPremiumCategoryProducts(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("premiumCategoryId") premiumCategoryId: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * Recipe listing. Its options come solely from args.
     */
    @GET("locations/{locationId}/stores/{storeId}/recipes")
    suspend fun getRecipes(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @QueryMap args: Map<String, Any?>
    ): ApiResponse<ScreenData>

    /**
     * Recipe products page with take and skip. The filters are a tag, not query text.
     */
    @GET("locations/{locationId}/stores/{storeId}/recipes/{recipeId}")
    suspend fun getRecipeProducts(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("recipeId") recipeId: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Tag filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * section is omitted when null.
     */
    @GET("locations/{locationId}/stores/{storeId}/cart")
    suspend fun getCart(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Query("section") section: String?
    ): ApiResponse<ScreenData>

    /**
     * Returns CartResponse rather than the ScreenData that getCart returns, although both use the
     * same cart path prefix.
     */
    @GET("locations/{locationId}/stores/{storeId}/cart/summary")
    suspend fun getCartSummary(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String
    ): ApiResponse<CartResponse>

    /**
     * Same PUT as updateCart further down. This is the suspend form; the other delivers its result
     * through LiveData.
     */
    @PUT("locations/{locationId}/stores/{storeId}/cart")
    suspend fun updateCartSuspend(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body cart: CartRequest
    ): ApiResponse<CartResponse>

    /**
     * Shares the cart path with the GET, PUT and DELETE calls, and only the HTTP method tells them
     * apart.
     */
    @POST("locations/{locationId}/stores/{storeId}/cart")
    suspend fun saveCart(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body saveCartRequest: SaveCartRequest
    ): ApiResponse<TrackingResponse>

    /**
     * Every nullable argument is omitted when null. deliveryDate, deliveryTime,
     * deliveryCostVariationBadge, deliveryAddress and paymentMethod are always sent, even when
     * empty. A Set query expands into repeated parameters: setOf("a", "b") gives
     * sections[]=a&sections[]=b, and an empty set adds nothing. Doubles go through toString, so
     * 2.9 is sent as "2.9". The Int flags are sent as numbers, for example 1.
     */
    @GET("locations/{locationId}/stores/{storeId}/checkout")
    suspend fun getCheckout(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Query("delivery_date") deliveryDate: String,
        @Query("delivery_time") deliveryTime: String,
        @Query("delivery_time_end") deliveryTimeEnd: String?,
        @Query("delivery_timeframe") deliveryTimeframe: Int?,
        @Query("delivery_cost") deliveryCost: Double?,
        @Query("delivery_cost_variation") deliveryCostVariation: Double?,
        @Query("delivery_cost_variation_badge") deliveryCostVariationBadge: String,
        @Query("delivery_cost_variation_original") deliveryCostVariationOriginal: Double?,
        @Query("delivery_address") deliveryAddress: String,
        @Query("payment_method") paymentMethod: String,
        @Query("payment_card_id") cardId: String?,
        @Query("external_payment_id") externalPaymentId: String?,
        @Query("billing_address") billingAddress: String?,
        @Query("notes") notes: String?,
        @Query("discount_code") discountCode: String?,
        @Query("sections[]") sections: Set<String>?,
        @Query("show_subscribed_box") showSubscribedBox: Int?,
        @Query("plus_reserved_modal_shown") plusReservedModalShown: Int?,
        @Query("delivery_slot_style") deliverySlotStyle: String?,
    ): ApiResponse<CheckoutData>

    /**
     * The edit-order checkout needs only the two path ids, with no query.
     */
    @GET("locations/{locationId}/stores/{storeId}/checkout/edit")
    suspend fun getEditOrderCheckout(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String
    ): ApiResponse<EditOrderCheckoutData>

    /**
     * POSTs the serialized CheckoutRequest to the same path the checkout GET reads from.
     */
    @POST("locations/{locationId}/stores/{storeId}/checkout")
    suspend fun confirmCheckout(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body checkout: CheckoutRequest
    ): ApiResponse<CheckoutResponse>


    /**
     * force is required and sent as a number, so force 1 gives ?force=1.
     */
    @PUT("orders/{orderId}/edit")
    suspend fun editOrder(
        @Path("orderId") orderId: String,
        @Query("force") force: Int
    ): ApiResponse<NextLinkResponse>

    /**
     * The EmptyRequest object is serialized by the converter as the PUT body.
     */
    @PUT("orders/{orderId}/rollback")
    suspend fun rollbackOrder(
        @Path("orderId") orderId: String,
        @Body request: EmptyRequest
    ): ApiResponse<RollbackResponse>

    /**
     * A PUT with an EmptyRequest body that answers with ScreenData.
     */
    @PUT("locations/{locationId}/stores/{storeId}/last_cart")
    suspend fun retrieveLastCart(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body request: EmptyRequest
    ): ApiResponse<ScreenData>

    /**
     * The same payload type is used for the request and for the parsed response.
     */
    @PUT("locations/{locationId}/stores/{storeId}/checkout/vouchers/edenred")
    suspend fun updateMealVouchers(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body vouchers: EdenredVouchersPayload
    ): ApiResponse<EdenredVouchersPayload>

    /**
     * funnel is omitted when null.
     */
    @GET("orders/{orderId}/timeslots")
    suspend fun getIxmeTec(
        @Path("orderId") orderId: String,
        @Query("funnel") funnel: String?
    ): ApiResponse<IxmeTecData>

    /**
     * Same path as getIxmeTec. Here the request object is PUT as the body and the reply is a
     * NextLinkResponse.
     */
    @PUT("orders/{orderId}/timeslots")
    suspend fun ixmeTec(
        @Path("orderId") orderId: String,
        @Body ixmeTecRequest: IxmeTecRequest
    ): ApiResponse<NextLinkResponse>

    /**
     * Query order is the args entries, then funnel. funnel is dropped when null.
     */
    @GET("locations/{locationId}/stores/{storeId}/replacements/{productId}")
    suspend fun getReplacements(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("productId") productId: String,
        @QueryMap args: Map<String, Any?>,
        @Query("funnel") funnel: String?
    ): ApiResponse<ReplacementsScreenData>

    /**
     * PUTs the replacement choice to the same path that getReplacements reads.
     */
    @PUT("locations/{locationId}/stores/{storeId}/replacements/{productId}")
    suspend fun submitReplacement(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("productId") productId: String,
        @Body data: ReplacementsItemRequest
    ): ApiResponse<String>

    /**
     * Not a suspend function. The request needs a CallAdapter that can produce
     * LiveData<Resource<...>>, and the response reaches callers by observing that LiveData.
     */
    @PUT("locations/{locationId}/stores/{storeId}/cart")
    fun updateCart(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body cart: CartRequest
    ): LiveData<Resource<ApiResponse<CartResponse>>>

    /**
     * Suspend twin of emptyCart below, with the same DELETE on the cart path.
     */
    @DELETE("locations/{locationId}/stores/{storeId}/cart")
    suspend fun emptyCartSuspend(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String
    ): ApiResponse<ScreenData>

    /**
     * LiveData form of emptyCartSuspend; callers observe the result instead of awaiting it.
     */
    @DELETE("locations/{locationId}/stores/{storeId}/cart")
    fun emptyCart(
        @Path("locationId") locationId: String, @Path("storeId") storeId: String
    ): LiveData<Resource<ApiResponse<ScreenData>>>

    /**
     * query is non-null, so q is always present in the request.
     */
    @GET("locations/{locationId}/stores/{storeId}/search/barcode")
    suspend fun getProductByBarcode(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Query("q") query: String
    ): ApiResponse<BarcodeSearchResponse>

    /**
     * args entries come first, then q. q is left out when query is null.
     */
    @GET("locations/{locationId}/stores/{storeId}/search/widgets")
    suspend fun getSearchSuggestions(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @QueryMap args: Map<String, Any?>,
        @Query("q") query: String?
    ): ApiResponse<ScreenData>

    /**
     * Clears one widget's data with a bodiless DELETE on its own sub-path.
     */
    @DELETE("locations/{locationId}/stores/{storeId}/search/widgets/recently-searched-products")
    suspend fun removeSearchSuggestions(
        @Path("locationId") locationId: String, @Path("storeId") storeId: String
    ): ApiResponse<TrackingResponse>

    /**
     * Creating a manual product answers with a CartResponse, the same type the cart updates
     * return.
     */
    @POST("locations/{locationId}/stores/{storeId}/products/manual")
    suspend fun createManualProduct(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Body manualProduct: ManualProductRequest
    ): ApiResponse<CartResponse>

    /**
     * Same body type as the create call, but as a PUT that carries the product id in the path.
     */
    @PUT("locations/{locationId}/stores/{storeId}/products/manual/{productId}")
    suspend fun updateManualProduct(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("productId") productId: String,
        @Body manualProduct: ManualProductRequest
    ): ApiResponse<CartResponse>

    /**
     * Without a product id this GETs the manual product resource itself, with productTracking
     * passed as query parameters.
     */
    @GET("locations/{locationId}/stores/{storeId}/products/manual")
    suspend fun getManualProduct(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @QueryMap productTracking: Map<String, Any?>
    ): ApiResponse<ManualProduct>

    /**
     * Adds productId to the path. The tracking map is sent the same way as in getManualProduct.
     */
    @GET("locations/{locationId}/stores/{storeId}/products/manual/{productId}")
    suspend fun getManualProductDetail(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Path("productId") productId: String,
        @QueryMap productTracking: Map<String, Any?>
    ): ApiResponse<ManualProduct>

    /**
     * PUT on customer/fidelity-card delivered through LiveData. updateSelmeNixSuspend sends the
     * same request as a suspend call.
     */
    @PUT("customer/fidelity-card")
    fun updateSelmeNix(
        @Body selmeNixRequest: SelmeNixRequest
    ): LiveData<Resource<ApiResponse<TrackingResponse>>>

    @PUT("customer/fidelity-card")
    suspend fun updateSelmeNixSuspend(
        @Body selmeNixRequest: SelmeNixRequest
    ): ApiResponse<TrackingResponse>

    /**
     * POST on the same path as the PUT calls above, so the HTTP method alone separates verify from
     * update.
     */
    @POST("customer/fidelity-card")
    fun verifySelmeNix(
        @Body selmeNixRequest: SelmeNixRequest
    ): LiveData<Resource<ApiResponse<TrackingResponse>>>

    @POST("customer/fidelity-card")
    suspend fun verifySelmeNixSuspend(
        @Body selmeNixRequest: SelmeNixRequest
    ): ApiResponse<TrackingResponse>

    @GET("locations/{locationId}/stores/{storeId}/availability")
    suspend fun getAvailability(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Query("funnel") funnel: String?,
    ): ApiResponse<AvailabilitiesData>

    /**
     * A Boolean query is sent as text, so true gives is_cross_selling=true. Null leaves the
     * parameter out.
     */
    @GET("locations/{locationId}/stores/{storeId}/cart/authorize")
    suspend fun authorizeCart(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @Query("is_cross_selling") isCrossSelling: Boolean?
    ): ApiResponse<NextLinkResponse>

    /**
     * args entries go into the query string while saveAddress is serialized as the PUT body.
     */
    @PUT("customer/addresses/{addressId}")
    suspend fun editAddress(
        @Path("addressId") addressId: String,
        @Body saveAddress: SaveAddress,
        @QueryMap args: MutableMap<String, Any?>
    ): ApiResponse<SaveAddressResponse>

    /**
     * Same pairing of query map and body as editAddress, but as a POST with no address id.
     */
    @POST("customer/addresses")
    suspend fun saveAddress(
        @QueryMap args: MutableMap<String, Any?>,
        @Body saveAddress: SaveAddress
    ): ApiResponse<SaveAddressResponse>

    @GET("customer/addresses")
    suspend fun getAddresses(): ApiResponse<SavedAddressResponse>

    /**
     * The DELETE carries its extra values in the query string, since it has no body.
     */
    @DELETE("customer/addresses/{addressId}")
    suspend fun deleteAddress(
        @Path("addressId") addressId: String,
        @QueryMap args: MutableMap<String, Any?>
    ): ApiResponse<TrackingResponse>

    /**
     * The mutable map itself is serialized as the JSON body, so every key the caller adds is sent.
     */
    @POST("customer/bookmarks")
    suspend fun saveBookmark(
        @Body body: MutableMap<String, Any?>
    ): ApiResponse<BookmarkResponse>

    @HTTP(method = "DELETE", path = "customer/bookmarks/{itemId}", hasBody = true)
    suspend fun deleteBookmark(
        @Path("itemId") itemId: String,
        @Body body: MutableMap<String, Any?>
    ): ApiResponse<BookmarkResponse>

    @DELETE("customer/shopping_lists/{shoppingListId}")
    suspend fun deleteShoppingList(
        @Path("shoppingListId")
        shoppingListId: String
    ): ApiResponse<String>

    /**
     * Each id is dropped when null, so both null fetches every list with no query at all.
     */
    @GET("customer/shopping_lists")
    suspend fun getShoppingLists(
        @Query("location_id")
        locationId: String?,
        @Query("store_id")
        storeId: String?
    ): ApiResponse<ScreenData>

    /**
     * The same recover path serves three methods: a PUT here, the GET below, and the POST in
     * updateShoppingListItemQuantity.
     */
    @PUT("locations/{locationId}/stores/{storeId}/shopping_lists/{shoppingListId}/recover")
    suspend fun recoverShoppingList(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Path("shoppingListId")
        shoppingListId: String?
    ): ApiResponse<RecoverShoppingListResponse>

    @GET("locations/{locationId}/stores/{storeId}/shopping_lists/{shoppingListId}/recover")
    suspend fun getRecoverShoppingList(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Path("shoppingListId")
        shoppingListId: String?
    ): ApiResponse<ScreenData>

    /**
     * POST on the recover path, with the item update serialized as the body.
     */
    @POST("locations/{locationId}/stores/{storeId}/shopping_lists/{shoppingListId}/recover")
    suspend fun updateShoppingListItemQuantity(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Path("shoppingListId")
        shoppingListId: String?,
        @Body
        updateShoppingListItemRequest: UpdateShoppingListItemRequest?
    ): ApiResponse<String>

    /**
     * productId fills the segment after shopping_lists, and the map is serialized as the POST
     * body.
     */
    @POST("locations/{locationId}/stores/{storeId}/shopping_lists/{productId}")
    suspend fun updateShoppingList(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Path("productId")
        productId: String?,
        @Body updateShoppingListRequest: MutableMap<String, Any?>?
    ): ApiResponse<TrackingResponse>

    /**
     * The GET counterpart of updateShoppingList, on the same path, with args as the query.
     */
    @GET("locations/{locationId}/stores/{storeId}/shopping_lists/{productId}")
    suspend fun getDorbeRix(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Path("productId")
        productId: String?,
        @QueryMap
        args: Map<String, Any?>?
    ): ApiResponse<ScreenData>

    /**
     * The map body is PUT to the customer-level list path, not the store-scoped one.
     */
    @PUT("customer/shopping_lists/{shoppingListId}")
    suspend fun renameShoppingList(
        @Path("shoppingListId") shoppingListId: String?,
        @Body updateShoppingListRequest: MutableMap<String, Any?>?
    ): ApiResponse<String>

    /**
     * The response body is parsed as Any, so no specific model type is applied.
     */
    @POST("track-url")
    suspend fun postTrackUrl(@Body trackUrl: TrackUrlRequest): ApiResponse<Any>

    /**
     * Query order is the args entries, then take, then skip.
     */
    @GET("locations/{locationId}/stores/{storeId}/savings")
    suspend fun getSavings(
        @Path("locationId") locationId: String,
        @Path("storeId") storeId: String,
        @QueryMap args: Map<String, Any?>,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
    ): ApiResponse<ScreenData>

    /**
     * POSTs an EmptyRequest body and reads the reply as ApiResponse<String>.
     */
    @POST("subscriptions/subscribe")
    suspend fun subscribe(
        @Body
        body: EmptyRequest,
    ): ApiResponse<String>

    /**
     * updated is an Int flag. It is omitted when null and otherwise sent as a number, for example
     * updated=1.
     */
    @GET("subscriptions/plans/dashboard")
    suspend fun getTorveNor(
        @Query("updated") updated: Int?,
        @QueryMap args: Map<String, Any?>,
    ): ApiResponse<ScreenData>

    @GET("subscriptions")
    suspend fun getPlusPaymentHistory(
        @QueryMap args: Map<String, Any?>,
    ): ApiResponse<ScreenData>

    @GET("subscriptions/plans")
    suspend fun getLandingPlus(
        @QueryMap args: Map<String, Any?>,
    ): ApiResponse<ScreenData>

    /**
     * The payment-method screen is read as PlusChangePaymentMethodResponse rather than generic
     * ScreenData.
     */
    @GET("subscriptions/plans/payment")
    suspend fun getPlusChangePaymentMethod(
        @QueryMap args: Map<String, Any?>,
    ): ApiResponse<PlusChangePaymentMethodResponse>

    /**
     * PUTs the new payment choice and gets back a NextLinkResponse.
     */
    @PUT("subscriptions")
    suspend fun updatePlusPaymentMethod(
        @Body
        body: PlusChangePaymentRequest,
    ): ApiResponse<NextLinkResponse>

    @GET("subscriptions/thank-you")
    suspend fun getPlusThankYou(
        @QueryMap args: Map<String, Any?>
    ): ApiResponse<ScreenData>

    /**
     * search is non-null, so it is always sent. Here skip precedes take, so search "x", skip 0,
     * take 10 give ?search=x&skip=0&take=10, followed by the args entries.
     */
    @GET("orders")
    suspend fun getOrders(
        @Query("search") search: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @QueryMap args: Map<String, Any?>
    ): ApiResponse<ScreenData>

    @GET("orders/{orderId}")
    suspend fun getOrderDetail(
        @Path("orderId")
        orderId: String?,
    ): ApiResponse<ScreenData>

    /**
     * Nests the detail id under the order. Both ids become encoded path segments.
     */
    @GET("orders/{orderId}/details/{orderDetailId}")
    suspend fun getOrderDetailProduct(
        @Path("orderId")
        orderId: String?,
        @Path("orderDetailId")
        orderDetailId: String?
    ): ApiResponse<ScreenData>

    /**
     * One of the claim calls on orders/{orderId}/claim. The per-item calls add orderDetailId as a
     * further segment.
     */
    @GET("orders/{orderId}/claim")
    suspend fun getOrderClaim(
        @Path("orderId")
        orderId: String,
    ): ApiResponse<ScreenData>

    /**
     * Removes the claim for one order detail with a bodiless DELETE.
     */
    @DELETE("orders/{orderId}/claim/{orderDetailId}")
    suspend fun deleteClaim(
        @Path("orderId")
        orderId: String,
        @Path("orderDetailId")
        orderDetailId: String
    ): ApiResponse<TrackingResponse>

    @POST("orders/{orderId}/claim")
    suspend fun submitClaim(
        @Path("orderId")
        orderId: String,
    ): ApiResponse<NextLinkResponse>

    @GET("orders/{orderId}/claim/{orderDetailId}/reasons")
    suspend fun getOrderClaimIssues(
        @Path("orderId")
        orderId: String,
        @Path("orderDetailId")
        orderDetailId: String,
    ): ApiResponse<ClaimIssuesResponse>

    /**
     * args become query parameters on the quantitynotes sub-path of one order detail.
     */
    @GET("orders/{orderId}/claim/{orderDetailId}/quantitynotes")
    suspend fun getOrderClaimNotes(
        @Path("orderId")
        orderId: String,
        @Path("orderDetailId")
        orderDetailId: String,
        @QueryMap args: Map<String, Any?>,
    ): ApiResponse<ClaimNotesResponse>

    /**
     * POSTs the notes as the body to the order-detail claim path; the DELETE above targets the
     * same path.
     */
    @POST("orders/{orderId}/claim/{orderDetailId}")
    suspend fun postClaimNotes(
        @Path("orderId")
        orderId: String,
        @Path("orderDetailId")
        orderDetailId: String,
        @Body
        request: SaveClaimNotesRequest,
    ): ApiResponse<TrackingResponse>

    /**
     * Its path has the literal segment thank-you after claim, in the place the per-item calls put
     * orderDetailId.
     */
    @GET("orders/{orderId}/claim/thank-you")
    suspend fun getOrderClaimThankYou(
        @Path("orderId")
        orderId: String,
    ): ApiResponse<ClaimThankYouResponse>

    /**
     * Both ids are optional query values and are omitted when null.
     */
    @GET("personal-area")
    suspend fun getPersonalArea(
        @Query("location_id") locationId: String?,
        @Query("store_id") storeId: String?
    ): ApiResponse<ScreenData>

    /**
     * The next four calls take no parameters and differ only in their personal-area sub-path.
     */
    @GET("personal-area/info")
    suspend fun getPersonalInfo(): ApiResponse<ScreenData>

    @GET("personal-area/payment")
    suspend fun getPaymentForm(): ApiResponse<CreditCardFormResponse>

    @GET("personal-area/benefits")
    suspend fun getPersonalAreaBenefits(): ApiResponse<ScreenData>

    @GET("personal-area/legal")
    suspend fun getPersonalAreaLegal(): ApiResponse<ScreenData>

    @GET("personal-area/help")
    suspend fun getPersonalAreaHelp(): ApiResponse<ScreenData>

    /**
     * locationId is a path segment, and the mutable args map is sent as query parameters.
     */
    @GET("locations/{locationId}/stores-category")
    suspend fun getStoresCategory(
        @Path("locationId")
        locationId: String?,
        @QueryMap args: MutableMap<String, Any?>
    ): ApiResponse<ScreenData>

    /**
     * tab and funnel are each omitted when null.
     */
    @GET("locations/{locationId}/stores/{storeId}/about")
    suspend fun getStoreInfo(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Query("tab")
        tab: String?,
        @Query("funnel")
        funnel: String?
    ): ApiResponse<StoreInfoResponse>

    /**
     * The request object is serialized as the POST body, and the reply is read as a String
     * payload.
     */
    @POST("newsletter")
    suspend fun zenviRen(
        @Body zenviRenRequest: ZenviRenRequest
    ): ApiResponse<String>

    /**
     * encoded = true inserts variant as given, so "a/b" yields .../dialog/a/b with two segments
     * instead of a%2Fb.
     */
    @GET("locations/{locationId}/stores/{storeId}/dialog/{variant}")
    suspend fun getDialog(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Path(value = "variant", encoded = true)
        variant: String?,
        @QueryMap
        args: MutableMap<String, Any?>?
    ): ApiResponse<ScreenData>

    /**
     * variant is inserted unencoded, as in getDialog. The query carries only take and skip, and
     * the filters go on the request as a tag.
     */
    @GET("locations/{locationId}/stores/{storeId}/products/list/{variant}")
    suspend fun getVariantProducts(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @Path(value = "variant", encoded = true)
        variant: String?,
        @Query("take")
        take: Int,
        @Query("skip")
        skip: Int,
        @Tag
        filters: Map<String, Set<String>>
    ): ApiResponse<ScreenData>

    /**
     * The only input is the args map, sent as query parameters.
     */
    @GET("profile/information-form")
    suspend fun getBrivaRel(
        @QueryMap
        args: MutableMap<String, Any?>?
    ): ApiResponse<BrivaRelResponse>

    /**
     * Query order is the args entries, then take, then skip.
     */
    @GET("locations/{locationId}/stores/{storeId}/quick-shopping")
    suspend fun getDallaVel(
        @Path("locationId")
        locationId: String?,
        @Path("storeId")
        storeId: String?,
        @QueryMap args: MutableMap<String, Any?>?,
        @Query("take")
        take: Int,
        @Query("skip")
        skip: Int
    ): ApiResponse<ScreenData>

    @GET("referral")
    suspend fun getReferral(): ApiResponse<Referral>

    /**
     * Fetches the order's thank-you screen by id as ScreenData.
     */
    @GET("orders/{orderId}/thank-you")
    suspend fun getThankYouPage(
        @Path("orderId") orderId: String?
    ): ApiResponse<ScreenData>

}
