/*
 * Turns each edit-order request into an asynchronous call on the v1 store API and exposes the
 * outcome as LiveData. Each method follows the same steps. It creates a fresh MutableLiveData,
 * sets it to loading synchronously and hands it to an ObjectCallback for the service call. It then
 * returns the holder at once, before the request completes. Observers therefore see the loading
 * state first and any later value the callback sets.
 */
package it.rallenex.rallenex.data.editorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.data.network.Factory;
import it.rallenex.rallenex.data.network.SmV1Service;
import it.rallenex.rallenex.data.network.callback.ObjectCallback;
import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.utils.arch.Resource;

public class EditOrderNetworkSource implements EditOrderSource {

    private final SmV1Service smV1Service;

    public EditOrderNetworkSource() {
        // Built once per source, against the v1 base URL fixed in Factory.
        smV1Service = Factory.smV1Service();
    }

    @NonNull
    @Override
    public LiveData<Resource<Order>> getOrder(String orderId) {
        final MutableLiveData<Resource<Order>> data = new MutableLiveData<>();
        // setValue must run on the main thread, so these methods must be called from the main
        // thread; the loading value is visible before the request starts.
        data.setValue(Resource.<Order>loading());
        smV1Service.getOrder(orderId, new ObjectCallback<>(data));
        return data;
    }

    @NonNull
    @Override
    public LiveData<Resource<Availabilities>> getAvailabilities(String storeId, String locationId, int filter, String funnel, String latitude, String longitude, AvailabilityDataServer availabilities) {
        final MutableLiveData<Resource<Availabilities>> data = new MutableLiveData<>();
        data.setValue(Resource.<Availabilities>loading());
        // The int filter is boxed into the service's Integer query parameter, so it is always
        // sent.
        smV1Service.getAvailability(storeId, locationId, filter, funnel, latitude, longitude, availabilities, new ObjectCallback<>(data));
        return data;
    }

    @NonNull
    @Override
    public LiveData<Resource<DiscountValues>> getDiscountCode(String storeId, String discountCode, String locationId, double delivery_cost ,AvailabilityDataServer availabilities) {
        final MutableLiveData<Resource<DiscountValues>> data = new MutableLiveData<>();
        data.setValue(Resource.<DiscountValues>loading());
        // The service takes locationId before discountCode, the reverse of this method's order.
        // Swapping them would put the discount code in the location path segment.
        smV1Service.getDiscount(storeId, locationId, discountCode, delivery_cost,availabilities, new ObjectCallback<>(data));
        return data;
    }

    @NonNull
    @Override
    public LiveData<Resource<Order>> checkout(String storeId, CheckoutSend checkoutSend) {
        final MutableLiveData<Resource<Order>> data = new MutableLiveData<>();
        data.setValue(Resource.<Order>loading());
        // The service declares a plain Callback of ObjectResponse<Order> here, so the diamond
        // infers the callback against that type.
        smV1Service.checkout(storeId, checkoutSend, new ObjectCallback<>(data));
        return data;
    }
}
