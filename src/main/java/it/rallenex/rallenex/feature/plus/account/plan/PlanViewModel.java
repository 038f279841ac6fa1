/*
 * Passes plan listing and plan-change requests straight through to a subscription repository that
 * the view-model builds itself, and records a chosen plan in the stored user profile.
 */
package it.rallenex.rallenex.feature.plus.account.plan;

import android.arch.lifecycle.LiveData;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

import java.util.List;

public class PlanViewModel extends ViewModel {

    private final SubscriptionRepository repository;

    public PlanViewModel() {
        repository = new SubscriptionMediatorRepository();
    }

    LiveData<Resource<List<SubscriptionPlan>>> getPlans() {
        return repository.getPlans();
    }

    LiveData<Resource<Boolean>> changePlan(SubscriptionRequest subscriptionRequest) {
        return repository.changePlan(subscriptionRequest);
    }

    /**
     * Reads the stored profile, stores the plan id as a string, sets both the running and
     * had-subscription flags to true, and then saves the profile back, so later readers of the
     * profile see the new plan.
     */
    void updateUserPlanSubscription(SubscriptionPlan subscriptionPlan) {
        Profile profile = ProfileManager.getProfile();
        profile.subscription_plan_id = String.valueOf(subscriptionPlan.id);
        profile.subscription_running = true;
        profile.had_subscription = true;
        ProfileManager.saveProfile(profile);
    }

}
