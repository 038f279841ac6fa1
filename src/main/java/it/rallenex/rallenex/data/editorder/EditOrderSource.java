/*
 * Lower-level contract behind EditOrderRepository, with the same four operations returning
 * LiveData of a Resource. It differs in two ways: availability takes an explicit filter, and the
 * discount call is named getDiscountCode.
 */
package it.rallenex.rallenex.data.editorder;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.utils.arch.Resource;

public interface EditOrderSource {

    @NonNull
    LiveData<Resource<Order>> getOrder(String orderId);

    /**
     * filter is supplied by the repository. The network source forwards it as the filter query
     * parameter.
     */
    @NonNull
    LiveData<Resource<Availabilities>> getAvailabilities(String storeId, String locationId, int filter, String funnel, String latitude, String longitude, AvailabilityDataServer availabilityData);

    @NonNull
    LiveData<Resource<DiscountValues>> getDiscountCode(String storeId, String discountCode, String locationId, double  deliver_cost,AvailabilityDataServer availabilities);

    @NonNull
    LiveData<Resource<Order>> checkout(String storeId, CheckoutSend checkoutSend);
}
