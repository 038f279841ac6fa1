/*
 * Declares the v2 subscription endpoints as a Retrofit 1 interface. Each method returns void and
 * delivers its result asynchronously to the callback. The callback is a list, object or string
 * type depending on the payload. Paths are relative to the base URL chosen in Factory.
 */
package it.rallenex.rallenex.data.network;

import it.rallenex.rallenex.data.network.callback.ListCallback;
import it.rallenex.rallenex.data.network.callback.ObjectCallback;
import it.rallenex.rallenex.data.network.callback.StringCallback;
import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.models.plus.request.RemoveAddressRequest;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.plus.request.UnsubscribeReasonRequest;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;

public interface SmService {

    /**
     * The page size is fixed in the path, so one request returns at most 1000 items, and no paging
     * parameter is exposed.
     */
    @GET("/subscriptions?per_page=1000")
    void getPaymentHistory(ListCallback<SubscriptionItem> callback);

    @GET("/customer/subscription")
    void getCustomerSubscription(ObjectCallback<CustomerSubscription> callback);

    @POST("/subscriptions")
    void subscribe(@Body SubscriptionRequest request, ObjectCallback<SubscriptionItem> callback);

    @GET("/subscription_plans")
    void getPlans(ListCallback<SubscriptionPlan> callback);

    @PUT("/subscriptions/reasons")
    void sendUnsubscribeReason(@Body UnsubscribeReasonRequest request, StringCallback callback);

    @GET("/subscriptions/reasons")
    void getUnsubscribeReason(ListCallback<UnsubscribeReason> callback);

    @POST("/subscriptions/change")
    void changePlan(@Body SubscriptionRequest request, StringCallback callback);

    /**
     * Shares the PUT path with updateSubscription; only the body type differs, so the server must
     * tell the two requests apart by content.
     */
    @PUT("/subscriptions")
    void removeAddress(@Body RemoveAddressRequest request, StringCallback callback);

    @PUT("/subscriptions")
    void updateSubscription(@Body SubscriptionRequest request, StringCallback callback);

    /**
     * Takes no id or body, so the request names no particular subscription.
     */
    @DELETE("/subscriptions")
    void unsubscribe(StringCallback callback);
}
