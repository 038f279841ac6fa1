/*
 * Supplies the address screen's data. Create, update and delete go straight to an address
 * repository, and subscription updates go to a subscription repository; both repositories are
 * created with the view model. The billing list is derived by filtering the repository's
 * addresses. Each call returns a LiveData of Resource for the caller to observe.
 */
package it.rallenex.rallenex.feature.plus.account.address;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.data.address.AddressMediatorRepository;
import it.rallenex.rallenex.data.address.AddressRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

import java.util.LinkedList;
import java.util.List;

public class AddressViewModel extends ViewModel {

    private final AddressRepository addressRepository = new AddressMediatorRepository();
    private final SubscriptionRepository subscriptionRepository = new SubscriptionMediatorRepository();

    @NonNull
    LiveData<Resource<List<DeliveryAddress>>> getBillingAddresses() {
        // Maps every emission. When data is present, only addresses with a non-empty company are
        // kept, in their order, and the status becomes loading if it was loading and success
        // otherwise, so any other status that carries data comes out as success. E.g. three
        // addresses, one with a company, give a one-item list. A resource with null data passes
        // through unchanged.
        return Transformations.map(addressRepository.getAddresses(), addressesResource -> {
            if (addressesResource.getData() != null) {
                List<DeliveryAddress> addresses = addressesResource.getData();
                List<DeliveryAddress> billingAddresses = new LinkedList<>();
                // Only addresses with a company are usable for billing
                for (int i = 0; i < addresses.size(); i++) {
                    DeliveryAddress address = addresses.get(i);
                    if (!StringUtils.isEmpty(address.company)) {
                        billingAddresses.add(address);
                    }
                }
                if (addressesResource.getStatus() == Resource.Status.LOADING) {
                    addressesResource = Resource.loading(billingAddresses);
                } else {
                    addressesResource = Resource.success(billingAddresses);
                }
            }
            return addressesResource;
        });
    }

    @NonNull
    LiveData<Resource<DeliveryAddress>> createAddress(DeliveryAddress address) {
        return addressRepository.createAddress(address);
    }

    @NonNull
    LiveData<Resource<DeliveryAddress>> updateAddress(DeliveryAddress address) {
        return addressRepository.updateAddress(address);
    }

    @NonNull
    LiveData<Resource<Boolean>> deleteAddress(DeliveryAddress address) {
        return addressRepository.deleteAddress(address);
    }

    @NonNull
    LiveData<Resource<Boolean>> updateSubscription(SubscriptionRequest request) {
        return subscriptionRepository.updateSubscription(request);
    }

}
