/*
 * Supplies the edit-order flow by forwarding each call to one network-backed source and returning
 * that source's LiveData unchanged. The only logic added here is in getAvailabilities, which fills
 * in a fixed filter that the repository contract does not expose.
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

public class EditOrderMediatorRepository implements EditOrderRepository {

    /**
     * Sent as the filter query parameter on every availability request, so callers of this
     * repository cannot pick another filter.
     */
    private static final int FILTER_DEFAULT_VALUE = 1;

    /**
     * Built per repository instance, so each repository gets its own service from Factory.
     */
    private final EditOrderSource networkSource = new EditOrderNetworkSource();

    @NonNull
    @Override
    public LiveData<Resource<Order>> getOrder(String orderId) {
        return networkSource.getOrder(orderId);
    }

    @NonNull
    @Override
    public LiveData<Resource<Availabilities>> getAvailabilities(String storeId, String locationId, String funnel, String lat, String lng, AvailabilityDataServer params) {
        // Inserts FILTER_DEFAULT_VALUE between locationId and funnel to match the source's wider
        // signature.
        LiveData<Resource<Availabilities>> response = networkSource.getAvailabilities(storeId, locationId, FILTER_DEFAULT_VALUE, funnel, lat, lng, params);

        return response;
    }

    @NonNull
    @Override
    public LiveData<Resource<DiscountValues>> getDiscount(String storeId, String discountCode, String locationId, double deliverCost, AvailabilityDataServer availabilityData ){
        LiveData<Resource<DiscountValues>> response = networkSource.getDiscountCode(storeId, discountCode, locationId, deliverCost,availabilityData);

        return response;
    }

    @NonNull
    @Override
    public LiveData<Resource<Order>> checkout(String storeId, CheckoutSend checkoutSend) {
        LiveData<Resource<Order>> response = networkSource.checkout(storeId, checkoutSend);
        return response;
    }
}
