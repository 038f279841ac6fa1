/*
 * Defines the subscription operations offered to callers. These are reads of plans, customer
 * subscription, payment history and unsubscribe reasons; writes that subscribe, change, update or
 * end a subscription; and cache invalidation. Each operation returns LiveData carrying a Resource
 * to observe for loading, success or error.
 */
package it.rallenex.rallenex.data.plussubscription;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.plus.request.UnsubscribeReasonRequest;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public interface SubscriptionRepository {

    @NonNull
    LiveData<Resource<List<SubscriptionPlan>>> getPlans();

    @NonNull
    LiveData<Resource<SubscriptionItem>> subscribe(SubscriptionRequest subscriptionRequest);

    @NonNull
    LiveData<Resource<Boolean>> changePlan(SubscriptionRequest subscriptionRequest);

    @NonNull
    LiveData<Resource<Boolean>> updateSubscription(SubscriptionRequest subscriptionRequest);

    @NonNull
    LiveData<Resource<Boolean>> unsubscribe();

    @NonNull
    LiveData<Resource<List<SubscriptionItem>>> getPaymentHistory();

    @NonNull
    LiveData<Resource<List<UnsubscribeReason>>> getUnsubscribeReasons();

    @NonNull
    LiveData<Resource<Boolean>> sendUnsubscribeReason(UnsubscribeReasonRequest request);

    @NonNull
    LiveData<Resource<CustomerSubscription>> getCustomerSubscription();

    /**
     * Expires cached state so later reads fetch again; SubscriptionMediatorRepository delegates
     * this to its memory cache.
     */
    void invalidate();
}
