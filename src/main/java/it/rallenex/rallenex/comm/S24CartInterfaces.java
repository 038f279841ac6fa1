/*
 * Declares the Retrofit 1 endpoints for cart, checkout, discounts, bookmarks, delivery addresses,
 * payment cards, shopping lists and manual products; a RestAdapter turns each method into an HTTP
 * call. Every method takes a Callback as its last argument, so each call runs asynchronously and
 * reports through success or failure instead of returning a value. Paths starting with {site} take
 * that segment from the site argument, while the others are fixed under sm or user. The interface
 * is package-private, so only code in this package can create it.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.models.CounterResponse;
import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.StringResponse;
import it.rallenex.rallenex.models.cards.CardResponse;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.cards.CardsResponse;
import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.CartItems;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.cart.Discount;
import it.rallenex.rallenex.models.checkout.AuthorizeResponse;
import it.rallenex.rallenex.models.checkout.AvailabilityResponse;
import it.rallenex.rallenex.models.checkout.CheckOutResponse;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.checkout.RollbackResponse;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.SaveShoppingList;
import it.rallenex.rallenex.models.personalArea.ShoppingListResponse;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.DeliveriesAddressResponse;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.DeliveryAddressResponse;
import it.rallenex.rallenex.models.user.DeliveryAddressVerification;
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

interface S24CartInterfaces {

    /**
     * Reads the current cart of one store; the store id is URL-encoded into the {store} segment.
     */
    @GET("/sm/api/v2/stores/{store}/cart")
    void cart(@Path("store") String storeid,Callback<CartResponse> cbr);

    /**
     * Sends a raw String as the PUT body, serialized by the adapter's converter, and parses the
     * reply as the cart.
     */
    @PUT("/sm/api/v2/stores/{store}/last_cart")
    void getLastCart(@Path("store") String storeid,@Body String list, Callback<CartResponse> cbr);

    /**
     * Pushes the local items and receives the resulting cart in one call; cartId is a primitive
     * int, so the cart query is always sent, e.g. 0 gives ?cart=0.
     */
    @PUT("/sm/api/v2/stores/{store}/items")
    void syncAndGetCart(@Path("store") String storeid,@Body CartItems items,@Query("cart") int cartId,Callback<CartResponse> cbr);

    /**
     * Uses the v1 path and parses only a SyncResponse, so this call gives the caller no cart back.
     */
    @DELETE("/sm/api/v1/stores/{storeId}/items/{itemId}")
    void removeItem(@Path("storeId") String storeId, @Path("itemId") String itemId, Callback<SyncResponse> cbr);

    /**
     * checkOut and authorize send the same CheckoutSend body to sibling paths and differ only in
     * the response type they parse.
     */
    @POST("/{site}/api/v1/stores/{store}/checkout")
    void checkOut(@Path("site") String site, @Path("store") String storeid, @Body CheckoutSend chSend, Callback<CheckOutResponse> cbr);

    @POST("/{site}/api/v1/stores/{store}/authorize_cart")
    void authorize(@Path("site") String site, @Path("store") String storeid, @Body CheckoutSend chSend, Callback<AuthorizeResponse> cbr);

    /**
     * Retrofit binds path parameters by name, so discountid coming before idlocation in the
     * argument list still fills the URL correctly; delivery_cost is a double turned into text,
     * e.g. 3.5 gives delivery_cost=3.5.
     */
    @POST("/{site}/api/v1/stores/{store}/locations/{idlocation}/discounts/{discountid}")
    void discount(@Path("site") String site, @Path("store") String storeid,@Path("discountid") String discountid,@Path("idlocation")String idlocation, @Query("delivery_cost") double deli,@Body AvailabilityDataServer adh, Callback<Discount> cbr);

    /**
     * Posts to the store root itself, and Callback<Response> receives the raw HTTP response
     * without body conversion.
     */
    @POST("/sm/api/v1/stores/{store}")
    void emptyCart(@Path("store") String storeid, @Body String list, Callback<Response> cbr);

    /**
     * Unlike the GET availability calls in S24Interfaces, this one POSTs an AvailabilityDataServer
     * body; funnel, lat and lng are Strings, so a null one is left out of the query.
     */
    @POST("/{site}/api/v1/stores/{store}/locations/{locations}/availability")
    void getAvalaibility(@Path("site") String site, @Path("store") String storeid, @Path("locations") String id, @Query("funnel") String funnelId, @Query("lat") String lat, @Query("lng") String lng,@Body AvailabilityDataServer adh, Callback<AvailabilityResponse> cbr);

    /**
     * DELETEs the store's v2 cart, the same URL that cart reads with GET; the reply is a
     * StringResponse.
     */
    @DELETE("/sm/api/v2/stores/{store_id}/cart")
    void cancelEditOrder(@Path("store_id") String storeId, Callback<StringResponse> cbr);

    /**
     * The order id fills {id} through the parameter named string, and a String body is sent with
     * the PUT.
     */
    @PUT("/{site}/api/v1/orders/{id}/rollback")
    void rollback(@Path("site") String site, @Path("id") String string, @Body String list, Callback<RollbackResponse> cbr);

    /**
     * The three bookmark methods match those in S24Interfaces path for path, so either interface
     * reaches the same endpoints.
     */
    @GET("/{site}/api/v1/stores/{store}/bookmarks")
    void getAllBookMarks(@Path("site") String site, @Path("store") String storeid, Callback<BookMarksResponse> cbr);

    /**
     * Bookmarking POSTs to the bookmark id with a String body and parses the bookmark list from
     * the reply.
     */
    @POST("/{site}/api/v1/bookmarks/{id}")
    void setBookMark(@Path("site") String site, @Path("id") String id, @Body String post,Callback<BookMarksResponse> cbr);

    /**
     * Deletion gets the raw Response, so no body is parsed on success.
     */
    @DELETE("/{site}/api/v1/bookmarks/{id}")
    void deleteBookMark(@Path("site") String site,@Path("id") String id,Callback<Response> cbr);


    /* ACCOUNT */
    @DELETE("/user/api/v1/deliveries/{id}")
    void deleteAddress(@Path("id") String addressId, Callback<Response> cbr);

    /**
     * Account calls live under /user instead of /sm; this lists the saved delivery addresses.
     */
    @GET("/user/api/v1/deliveries")
    void getDeliveries( Callback<DeliveriesAddressResponse> cbr);

    /**
     * POST creates a new address, while editAddress PUTs the same DeliveryAddress body to an
     * existing id.
     */
    @POST("/user/api/v1/deliveries")
    void saveAddress(@Body DeliveryAddress dadr, Callback<DeliveryAddressResponse> cbr);

    /**
     * The body comes before the path argument; Retrofit matches by annotation, so argument order
     * does not matter.
     */
    @PUT("/user/api/v1/deliveries/{id}")
    void editAddress(@Body DeliveryAddress dadr, @Path("id") String addressId, Callback<DeliveryAddressResponse> cbr);

    /**
     * Sends a String body to the verified path for one address; sendAddressVerification PUTs a
     * DeliveryAddressVerification to the same path.
     */
    @POST("/user/api/v1/verified/deliveries/{id}")
    void requestAddressVerificationCode(@Path("id") String addressId, @Body String emeil, Callback<StringResponse> cbr);

    @PUT("/user/api/v1/verified/deliveries/{id}")
    void sendAddressVerification(@Path("id") String id, @Body DeliveryAddressVerification d, Callback<StringResponse> cbr);

    /**
     * Same endpoint as getUserPlan in S24Interfaces; both parse a ProfileResponse.
     */
    @GET("/sm/api/v2/profile")
    void getProfile(Callback<ProfileResponse> cbr);

    /**
     * Parses a CounterResponse rather than a list of orders.
     */
    @GET("/sm/api/v1/orders_historical")
    void getOrdersHistorical(Callback<CounterResponse> cbr);

    /* CARDS */

    @GET("/sm/api/v1/cards")
    void getCards(Callback<CardsResponse> cbr);

    /**
     * Creates a card from a CardToken body; getCards and deleteCard work on the same cards path.
     */
    @POST("/sm/api/v1/cards")
    void createCard(@Body CardToken src, Callback<CardResponse> cbr);

    /**
     * Deletion answers with a StringResponse, not the card.
     */
    @DELETE("/sm/api/v1/cards/{id}")
    void deleteCard(@Path("id") String id, Callback<StringResponse> cbr);


    /* SHOPPING LISTS */

    @POST("/sm/api/v1/shopping_lists")
    void saveShoppingList(@Body SaveShoppingList list, Callback<ShoppingListResponse> cbr);
    /**
     * Saving a new list POSTs without an id, while this PUT sends the same SaveShoppingList body
     * to the list at {id}.
     */
    @PUT("/sm/api/v1/shopping_lists/{id}")
    void updateShoppingList(@Path("id") String id,@Body SaveShoppingList list, Callback<ShoppingListResponse> cbr);

    /* PRODUCTS */

    @PUT("/sm/api/v1/stores/{store}/manual/{manualId}")
    void updateManual(@Path("store") String storeId,@Path("manualId") String id, @Body ManualProduct manual, Callback<ManualResponse> cbr);

    /**
     * Duplicates getProduct in S24Interfaces, with the item wrapped in an ObjectResponse.
     */
    @GET("/sm/api/v2/stores/{store_id}/items/{item_store_id}")
    void getProduct(@Path("store_id") String storeId, @Path("item_store_id") String productId, Callback<ObjectResponse<Product>> cbr);

}
