/*
 * Supplies the plan-selection screen with the list of subscription plans as a LiveData of
 * Resource, straight from the subscription repository.
 */
package it.rallenex.rallenex.feature.plus.subscription.plan;

import android.arch.lifecycle.LiveData;

import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

import java.util.List;

public class SubscriptionViewModel extends ViewModel {

    /**
     * Each view model instance has its own repository instance.
     */
    private final SubscriptionRepository repository = new SubscriptionMediatorRepository();

    LiveData<Resource<List<SubscriptionPlan>>> getPlans() {
        return repository.getPlans();
    }
}
