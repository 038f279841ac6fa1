/*
 * Gives the account presenter its subscription data by delegating to a
 * SubscriptionMediatorRepository that each view model creates for itself.
 */
package it.rallenex.rallenex.feature.plus.account.profile;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

public class AccountViewModel extends ViewModel {
    private final SubscriptionRepository subscriptionRepository =
        new SubscriptionMediatorRepository();

    @NonNull
    LiveData<Resource<CustomerSubscription>> getCustomerSubscription() {
        return subscriptionRepository.getCustomerSubscription();
    }

    /**
     * Clears the repository's state; the presenter calls this before reloading after a new intent.
     */
    @Override
    public void invalidate() {
        subscriptionRepository.invalidate();
    }
}
