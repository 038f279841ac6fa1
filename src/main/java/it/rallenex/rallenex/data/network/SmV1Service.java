/*
 * Retrofit 1 interface for the v1 store API, covering orders, availability, discounts, checkout
 * and saved cards. Path placeholders are filled from @Path arguments, @Query arguments are
 * appended to the URL, and @Body objects are serialized by the adapter's converter. Every method
 * is asynchronous and reports through its callback.
 */
package it.rallenex.rallenex.data.network;

import it.rallenex.rallenex.data.network.callback.ListCallback;
import it.rallenex.rallenex.data.network.callback.ObjectCallback;
import it.rallenex.rallenex.data.network.callback.StringCallback;
import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.personalArea.Order;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SmV1Service {

    @GET("/orders/{id}")
    void getOrder(
            @Path("id") String id,
            ObjectCallback<Order> callback);

    /**
     * A POST so the despatch data can travel in the body. filterId is a boxed Integer, so a null
     * value would leave the filter out of the query.
     */
    @POST("/stores/{store_id}/locations/{location_id}/availability")
    void getAvailability(
            @Path("store_id") String storeId,
            @Path("location_id") String locationId,
            @Query("filter") Integer filterId,
            @Query("funnel") String funnel,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Body AvailabilityDataServer despatchData,
            ObjectCallback<Availabilities> callback);

    /**
     * The discount code is part of the URL path. delivery_cost is a primitive double, so it is
     * always sent, and 0 is sent as zero rather than omitted.
     */
    @POST("/stores/{store_id}/locations/{location_id}/discounts/{discount_code}")
    void getDiscount(
            @Path("store_id") String storeId,
            @Path("location_id") String locationId,
            @Path("discount_code") String discountCode,
            @Query("delivery_cost") double delivery_cost,
            @Body AvailabilityDataServer availabilities,
            ObjectCallback<DiscountValues> callback);

    /**
     * The only method here typed with the raw Retrofit Callback and an explicit ObjectResponse
     * envelope, instead of ObjectCallback.
     */
    @POST("/stores/{store_id}/checkout")
    void checkout(
            @Path("store_id") String storeId,
            @Body CheckoutSend checkoutSend,
            Callback<ObjectResponse<Order>> callback);

    /**
     * Returns the saved cards as a list through ListCallback.
     */
    @GET("/cards")
    void getCards(ListCallback<Card> callback);

    @POST("/cards")
    void createCard(@Body CardToken cardToken, ObjectCallback<Card> callback);

    /**
     * Deletion reports through StringCallback rather than returning the removed card.
     */
    @DELETE("/cards/{id}")
    void deleteCard(@Path("id") String cardId, StringCallback callback);
}
