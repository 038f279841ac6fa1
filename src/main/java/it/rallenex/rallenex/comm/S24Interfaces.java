/*
 * Declares the main Retrofit 1 endpoints: init, login and signup, customer and profile, cart sync,
 * categories, search, home, bookmarks, store and availability lookup, places, fiscal code, brand
 * promotions and products. Methods that return a value run synchronously on the calling thread and
 * throw RetrofitError on failure, so they must be called off Android's main thread; methods ending
 * in a Callback run asynchronously. Fixed paths sit under sm or user, and paths beginning with
 * {site} take that segment from the site argument.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.data.network.response.ListResponse;
import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.models.Gcm;
import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.StringResponse;
import it.rallenex.rallenex.models.authentication.AuthResponse;
import it.rallenex.rallenex.models.authentication.CustomerResponse;
import it.rallenex.rallenex.models.authentication.Init;
import it.rallenex.rallenex.models.authentication.User;
import it.rallenex.rallenex.models.authentication.facebook.FacebookLoginResponse;
import it.rallenex.rallenex.models.authentication.login.LoginResponse;
import it.rallenex.rallenex.models.authentication.password.PasswordResponse;
import it.rallenex.rallenex.models.authentication.signup.SignupResponse;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionSummary;
import it.rallenex.rallenex.models.cart.CartItems;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.checkout.AvailabilityResponse;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.models.profile.LogoutResponse;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.store.KitResponse;
import it.rallenex.rallenex.models.rallenex.CategoryResponse;
import it.rallenex.rallenex.models.rallenex.HomeData;
import it.rallenex.rallenex.models.rallenex.SiteData;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.FiscalCode;
import it.rallenex.rallenex.models.user.FiscalCodeResponse;
import it.rallenex.rallenex.models.user.ProfileResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface S24Interfaces {

    /**
     * Blocking call that fetches the Init data for the site given in the first path segment.
     */
    @GET("/{site}/api/v1")
    Init init(@Path("site") String site);

    /**
     * Logout is a plain blocking GET with no arguments.
     */
    @GET("/user/api/v1/logout")
    LogoutResponse logout();

    /**
     * Asynchronous: posts a Gcm body and parses the reply as AuthResponse.
     */
    @POST("/user/api/v1/push")
    void sendGcm(@Body Gcm gcm, Callback<AuthResponse> cbr);

    /**
     * All three values are query parameters; a null one, for example a missing gcm_id, is left out
     * of the URL.
     */
    @GET("/user/api/v1/social/facebook/sign")
    FacebookLoginResponse doFacebookLogin(@Query("autologin") String autoLogin, @Query("code") String code, @Query("gcm_id") String token);

    /**
     * doLogin, signup and reset all POST a User body under /user/api/v1/local and block until the
     * reply arrives.
     */
    @POST("/user/api/v1/local/signin")
    LoginResponse doLogin(@Body  User user);

    @POST("/user/api/v1/local/signup")
    SignupResponse signup(@Body User usr );

    @POST("/user/api/v1/local/reset")
    PasswordResponse reset(@Body User user);

    /**
     * Blocking fetch of the customer under the v2 sm path.
     */
    @GET("/sm/api/v2/customer")
    CustomerResponse getCustomer();

    /* Cart */

    @GET("/sm/api/v2/stores/{store}/cart")
    void cart(@Path("store") String storeid,Callback<CartResponse> cbr);

    /**
     * Sends CartItems and parses only a SyncResponse; syncAndGetCart in S24CartInterfaces returns
     * the full cart instead.
     */
    @PUT("/{site}/api/v2/stores/{store}/items")
    void syncCart(@Path("site") String site, @Path("store") String storeid,@Body CartItems items,Callback<SyncResponse> cbr);

    /**
     * Creates a manual product with POST; updateManual in S24CartInterfaces PUTs to an existing
     * manual id.
     */
    @POST("/sm/api/v1/stores/{store}/manual")
    void saveManual(@Path("store") String storeid, @Body ManualProduct manual, Callback<ManualResponse> cbr);

    /* PREFERENCES */

    @GET("/sm/api/v1/stores/{store}/categories?expand=categories_weight")
    void loadData(@Path("store") String domain, Callback<SiteData> cbr);

    /**
     * per_page is a String, so the caller supplies the number as text, e.g. "20"; null leaves it
     * out.
     */
    @GET("/{site}/api/v1/stores/{store}/parents/{categoryid}")
    CategoryResponse getCategoriesLevel2(
            @Path("site") String site,
            @Path("store") String storeid,
            @Path("categoryid") String categoryid,
            @Query("per_page") String perPage);

    /**
     * Adds a third category level; promo is a primitive int and is always sent, e.g. 0 gives
     * promo_enabled=0.
     */
    @GET("/{site}/api/v1/stores/{store}/parents/{categoryid}/{lastcategory}")
    CategoryResponse getCategoriesLevel3(
            @Path("site") String site,
            @Path("store") String storeid,
            @Path("categoryid") String categoryid,
            @Path("lastcategory") String lastcategory,
            @Query("per_page") String perPage,
            @Query("promo_enabled") int promo);

    /* SEARCH */
    @GET("/{site}/api/v1/stores/{store}/search")
    void searchWordSelected(
            @Path("site") String site,
            @Path("store") String storeid,
            @Query("q") String search,
            @Query("per_page") String perPage,
            Callback<CategoryResponse> cbr);


    /**
     * Group offers and purchased groups share the same shape: site, store and a page size, both
     * blocking.
     */
    @GET("/{site}/api/v1/stores/{store}/group_offers")
    CategoryResponse getGroupOffers(@Path("site") String site,@Path("store") String storeid,@Query("per_page") String perPage);


    @GET("/{site}/api/v1/stores/{store}/group_purchased")
    CategoryResponse getGroupPurchased(@Path("site") String site,@Path("store") String storeid,@Query("per_page") String perPage);


    /**
     * Blocking fetch of one kit by id, parsed as KitResponse.
     */
    @GET("/{site}/api/v1/stores/{store}/kits/{kit}")
     KitResponse getKit(@Path("site") String site,  @Path("store") String storeid, @Path("kit") String kit);


    /**
     * The fixed query asks for four parents and expands bookmarks up to 1000, special offers, four
     * purchased items and kits in one HomeData reply.
     */
    @GET("/sm/api/v1/stores/{store}/parents?per_page=4&expand=bookmarks(per_page:1000),special_offers,purchased(per_page:4),kits(remove_internal:1)")
    void loadHome(@Path("store") String storeid, Callback<HomeData> cbr);

    /* BOOKMARKS */

    @GET("/{site}/api/v1/stores/{store}/bookmarks")
    void getAllBookMarks(@Path("site") String site, @Path("store") String storeid, Callback<BookMarksResponse> cbr);

    /**
     * Same bookmark endpoints as in S24CartInterfaces.
     */
    @POST("/{site}/api/v1/bookmarks/{id}")
    void setBookMark(@Path("site") String site, @Path("id") String id, @Body String post,Callback<BookMarksResponse> cbr);

    @DELETE("/{site}/api/v1/bookmarks/{id}")
    void deleteBookMark(@Path("site") String site,@Path("id") String id,Callback<Response> cbr);


    /**
     * per_page comes first in the argument list but is a query, while id fills the path.
     */
    @GET("/sm/api/v2/availables/locations/{id}")
    void getStore(@Query("per_page") String per_page, @Path("id") String id,Callback<ListResponse<Store>> cbr);

    /**
     * The parameter named site fills {store}; terminateFirsitHit is an Integer, so null drops
     * terminate_first_hit from the URL.
     */
    @GET("/sm/api/v1/stores/{store}/locations/{location}/availability")
    void getAllAvailabilities(@Path("store") String site,@Path("location") String location, @Query("funnel") String funnel, @Query("lat") String latitude , @Query("lng") String longitude,@Query("terminate_first_hit") Integer terminateFirsitHit, Callback<AvailabilityResponse> callback);

    /**
     * Same URL as getAllAvailabilities, but terminate_first_hit is a String and store_index, a
     * primitive int, is always added.
     */
    @GET("/sm/api/v1/stores/{store}/locations/{location}/availability")
    void getAvailabilities(@Path("store") String site, @Path("location") String location, @Query("terminate_first_hit") String terminateFirstHit,  @Query("funnel") String funnel , @Query("lat") String latitude , @Query("lng") String longitude, @Query("store_index") int storeIndex, Callback<AvailabilityResponse> callback);

    /**
     * Blocking lookup of a Place from address parts and coordinates; each null part is omitted
     * from the query.
     */
    @GET("/sm/api/v2/place")
    ObjectResponse<Place> getLocation(@Query("address") String location , @Query("street_number") String houseNumber,  @Query("locality") String town , @Query("province") String province,@Query("postal_code") String postalcode,@Query("lat") String latitude,@Query("lng") String longitude);

    /**
     * POSTs a FiscalCode body to the vat path and parses a FiscalCodeResponse.
     */
    @POST("/user/api/v1/vat")
    void calculateCF(@Body FiscalCode adr, Callback<FiscalCodeResponse> cbr);

    /**
     * createAdmin POSTs a User to the same path that searchAdmin reads with GET.
     */
    @POST("/sm/api/v1/search/admin")
    void createAdmin(@Body User adr, Callback<StringResponse> cbr);


    /* BRAND PROMOTION */

    @GET("/sm/api/v2/stores/{storeId}/brand_promos/{promotionId}")
    void getBrandPromotion(@Path("storeId") String storeId, @Path("promotionId") String promotionId, Callback<ObjectResponse<BrandPromotion>> cbr);

    /**
     * Same URL as getBrandPromotion, but adds the summary query, e.g. 1 gives ?summary=1, and
     * parses the reply as BrandPromotionSummary.
     */
    @GET("/sm/api/v2/stores/{storeId}/brand_promos/{promotionId}")
    void getBrandPromotionSummary(@Path("storeId") String storeId, @Path("promotionId") String promotionId, @Query("summary") int summary, Callback<ObjectResponse<BrandPromotionSummary>> cbr);

    /**
     * Lists the store's brand promotions wrapped in a ListResponse.
     */
    @GET("/sm/api/v2/stores/{storeId}/brand_promos")
    void getBrandPromotions(@Path("storeId") String storeId, Callback<ListResponse<BrandPromotion>> cbr);

    /* PRODUCTS */

    @GET("/sm/api/v2/stores/{store_id}/items/{item_store_id}")
    void getProduct(@Path("store_id") String storeId, @Path("item_store_id") String productId, Callback<ObjectResponse<Product>> cbr);

    @GET("/sm/api/v1/search/admin")
    void searchAdmin(Callback<StringResponse> cbr);

    /**
     * Reads the v2 profile, the same endpoint as getProfile in S24CartInterfaces.
     */
    @GET("/sm/api/v2/profile")
    void getUserPlan(Callback<ProfileResponse> cbr);

}
