/*
 * View model for the recap screen that passes each request straight to an edit-order repository
 * and returns its LiveData of Resource, which carries loading, success and error states. It holds
 * no state beyond the repository. Because each method returns the repository's LiveData directly,
 * the presenter observes it through the view.
 */
package it.rallenex.rallenex.feature.editorder.recap;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.data.editorder.EditOrderMediatorRepository;
import it.rallenex.rallenex.data.editorder.EditOrderRepository;
import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

public class EditOrderRecapViewModel extends ViewModel {

    /**
     * Created once per view model, so every request from the screen goes through the same
     * EditOrderMediatorRepository.
     */
    private EditOrderRepository editOrderRepository;

    public EditOrderRecapViewModel() {
        editOrderRepository = new EditOrderMediatorRepository();
    }

    /**
     * Loads the order being edited by its id; the presenter uses it both for display and to build
     * the checkout.
     */
    @NonNull LiveData<Resource<Order>> getOrder(String orderId) {
        return editOrderRepository.getOrder(orderId);
    }

    /**
     * The availability payload carries the cart items and the order total; the same object is
     * later reused for the discount request.
     */
    @NonNull LiveData<Resource<Availabilities>> getAvailabilities(String storeId,
                                                                  String locationId,
                                                                  String funnel,
                                                                  String lat,
                                                                  String lng,
                                                                  AvailabilityDataServer availabilityDataServer) {
        return editOrderRepository.getAvailabilities(storeId,
                locationId,
                funnel,
                lat,
                lng,
                availabilityDataServer);
    }

    /**
     * deliveryCostFixedBase comes from the availabilities already loaded, so this call is made
     * only after both earlier loads have succeeded.
     */
    @NonNull LiveData<Resource<DiscountValues>> getDiscount(String storeId,
                                                            String discountCode,
                                                            String locationId,
                                                            double deliveryCostFixedBase,
                                                            AvailabilityDataServer availabilityDataServer) {
        return editOrderRepository.getDiscount(storeId,
                discountCode,
                locationId,
                deliveryCostFixedBase,
                availabilityDataServer);
    }

    /**
     * Submits the edited order for the given store; a success carries the new Order, which is
     * shown next to the old one.
     */
    @NonNull LiveData<Resource<Order>> checkout(String storeId,
                                                CheckoutSend checkoutSend) {
        return editOrderRepository.checkout(storeId, checkoutSend);
    }
}
