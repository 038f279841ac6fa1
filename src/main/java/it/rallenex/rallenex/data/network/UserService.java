/*
 * Retrofit 1 interface for the user API's delivery addresses. It lists, creates, updates and
 * deletes addresses, with results delivered asynchronously to the callbacks.
 */
package it.rallenex.rallenex.data.network;

import it.rallenex.rallenex.data.network.callback.ListCallback;
import it.rallenex.rallenex.data.network.callback.ObjectCallback;
import it.rallenex.rallenex.data.network.callback.StringCallback;
import it.rallenex.rallenex.models.user.DeliveryAddress;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface UserService {

    @GET("/deliveries")
    void getAddresses(ListCallback<DeliveryAddress> callback);

    @POST("/deliveries")
    void createAddress(@Body DeliveryAddress deliveryAddress, ObjectCallback<DeliveryAddress> callback);

    /**
     * The id in the path selects the address, and the body carries its new contents. The server
     * returns the saved address.
     */
    @PUT("/deliveries/{id}")
    void updateAddress(@Path("id") String addressId, @Body DeliveryAddress deliveryAddress, ObjectCallback<DeliveryAddress> callback);

    /**
     * Deleting reports through a StringCallback rather than returning the removed address.
     */
    @DELETE("/deliveries/{id}")
    void deleteAddress(@Path("id") String id, StringCallback callback);

}
