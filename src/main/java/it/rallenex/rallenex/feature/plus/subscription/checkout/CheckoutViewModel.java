/*
 * Gives the checkout screen access to subscription, card and address operations, and updates the
 * stored profile after a successful subscription. Most methods pass their call straight to a
 * repository and return its LiveData unchanged. getBillingAddresses is the exception: it maps the
 * address stream into a filtered list. updateUserPlanSubscription works only on the locally saved
 * profile through ProfileManager, so a caller should run it once a subscribe result carries a
 * SubscriptionItem.
 */
package it.rallenex.rallenex.feature.plus.subscription.checkout;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.data.address.AddressMediatorRepository;
import it.rallenex.rallenex.data.address.AddressRepository;
import it.rallenex.rallenex.data.card.CardMediatorRepository;
import it.rallenex.rallenex.data.card.CardRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

import java.util.LinkedList;
import java.util.List;

public class CheckoutViewModel extends ViewModel {

    /**
     * Each view model instance creates its own mediator repositories, so nothing here is shared
     * with other view models through these fields.
     */
    private final SubscriptionRepository subscriptionRepository = new SubscriptionMediatorRepository();
    private final CardRepository cardRepository = new CardMediatorRepository();
    private final AddressRepository addressRepository = new AddressMediatorRepository();

    @NonNull
    LiveData<Resource<SubscriptionItem>> subscribe(SubscriptionRequest request) {
        return subscriptionRepository.subscribe(request);
    }

    @NonNull
    LiveData<Resource<List<Card>>> getCards() {
        return cardRepository.getCards();
    }

    @NonNull
    LiveData<Resource<Card>> createCard(CardToken card) {
        return cardRepository.createCard(card);
    }

    @NonNull
    LiveData<Resource<Boolean>> deleteCard(Card card) {
        return cardRepository.deleteCard(card);
    }

    @NonNull
    LiveData<Resource<List<DeliveryAddress>>> getBillingAddresses() {
        final LiveData<Resource<List<DeliveryAddress>>> allAddresses = addressRepository.getAddresses();
        // only addresses with a company are kept as billing addresses
        return Transformations.map(allAddresses, addresses -> {
            // A resource with no data, such as one still waiting for its first value, is returned
            // unchanged. Only a resource that carries a list is rebuilt.
            if (addresses.getData() != null) {
                List<DeliveryAddress> data = addresses.getData();
                List<DeliveryAddress> deliveryAddresses = new LinkedList<>();
                for (DeliveryAddress address : data) {
                    if (!StringUtils.isEmpty(address.company)) {
                        deliveryAddresses.add(address);
                    }
                }
                // The LOADING status is kept so observers keep showing progress while partial data
                // is filtered. Any other status with data is re-wrapped as success. For example,
                // three addresses of which one has a non-empty company give a one-element list.
                if (addresses.getStatus() == Resource.Status.LOADING) {
                    addresses = Resource.loading(deliveryAddresses);
                } else {
                    addresses = Resource.success(deliveryAddresses);
                }

            }
            return addresses;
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

    /**
     * Copies the plan id from the item as a string and marks the subscription as running and as
     * having existed, so later screens read had_subscription as true.
     */
    void updateUserPlanSubscription(SubscriptionItem item) {
        final Profile user = ProfileManager.getProfile();
        user.subscription_plan_id = String.valueOf(item.subscription_plan_id);
        user.subscription_running = true;
        user.had_subscription = true;

        // The profile object is changed first and saved last, so the saved copy holds all three
        // changes together.
        ProfileManager.saveProfile(user);
    }
}
