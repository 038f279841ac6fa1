/*
 * Contract the edit-order flow uses to load an order, query delivery availability, check a
 * discount code and submit checkout. Each call returns LiveData wrapping a Resource. Unlike
 * EditOrderSource, availability takes no filter, so each implementation chooses one.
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

public interface EditOrderRepository {

    @NonNull
    LiveData<Resource<Order>> getOrder(String orderId);

    @NonNull
    LiveData<Resource<Availabilities>> getAvailabilities(String storeId, String locationId, String funnel, String latitude, String longitude, AvailabilityDataServer availabilityData);

    /**
     * In the shown implementation, deliver_cost is passed through to the delivery_cost query
     * parameter, and the call is renamed getDiscountCode on the source.
     */
    @NonNull
    LiveData<Resource<DiscountValues>> getDiscount(String storeId, String discountCode, String locationId, double deliver_cost,AvailabilityDataServer availabilities);

    @NonNull
    LiveData<Resource<Order>> checkout(String storeId, CheckoutSend checkoutSend);

}
