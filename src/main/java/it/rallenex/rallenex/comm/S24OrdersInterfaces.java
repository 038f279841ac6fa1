/*
 * Declares the three order endpoints used by S24OrdersCommunication, all asynchronous through a
 * Callback.
 */
package it.rallenex.rallenex.comm;

import it.rallenex.rallenex.models.EmptyRequest;
import it.rallenex.rallenex.models.personalArea.EditOrderResponse;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.OrdersResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

interface S24OrdersInterfaces {

    /**
     * Asks for up to 1000 orders in one page, newest first by creation time.
     */
    @GET("/sm/api/v1/orders?per_page=1000&sort=created_at&order=DESC")
    void getOrders( Callback<OrdersResponse> cbr);

    @GET("/sm/api/v1/orders/{id}")
    void getOrder(@Path("id") String id, Callback<OrderResponse> cbr);

    /**
     * force is an Integer, so a null value drops it from the query.
     */
    @PUT("/sm/api/v1/orders/{orderId}/edit")
    void editOrder(@Body EmptyRequest requestBody, @Path("orderId") String orderId, @Query("force") Integer forced, Callback<EditOrderResponse> cbr);

}
