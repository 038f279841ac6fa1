/*
 * Serves subscription data by combining the memory cache with network requests, exposing one
 * long-lived MediatorLiveData per kind of read. The constructor wires each mediator to the
 * matching cache holder, so whatever the cache stores is forwarded to callers. A read whose cache
 * entry is invalid starts a network request and adds it as a temporary source. That source shows
 * loading with the previous data and writes each final result into the cache, from where it
 * reaches the mediator. Writes skip the cache and go straight to the network source.
 */
package it.rallenex.rallenex.data.plussubscription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.plus.request.UnsubscribeReasonRequest;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

public class SubscriptionMediatorRepository implements SubscriptionRepository {

    private final SubscriptionSource networkSource;
    private final CacheSubscriptionSource cacheSource;

    /**
     * The same mediator is returned by every call of its getter, so observers keep one LiveData
     * across refreshes.
     */
    private final MediatorLiveData<Resource<List<SubscriptionPlan>>> plans = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<CustomerSubscription>> customerSubscription;
    private final MediatorLiveData<Resource<List<SubscriptionItem>>> paymentHistory;
    private final MediatorLiveData<Resource<List<UnsubscribeReason>>> unsubscribeReasons;

    public SubscriptionMediatorRepository() {
        networkSource = new NetworkSubscriptionSource();
        cacheSource = new MemoryCacheSubscriptionSource();

        // This cache source stays attached for the repository's lifetime and is the path by which
        // final fetched results reach callers, since the network observers below write to the
        // cache rather than to the mediator.
        plans.addSource(cacheSource.getPlans(), plans::setValue);

        customerSubscription = new MediatorLiveData<>();
        customerSubscription.addSource(cacheSource.getCustomerSubscription(), customerSubscription::setValue);

        paymentHistory = new MediatorLiveData<>();
        paymentHistory.addSource(cacheSource.getPaymentHistory(), paymentHistory::setValue);

        unsubscribeReasons = new MediatorLiveData<>();
        unsubscribeReasons.addSource(cacheSource.getUnsubscribeReasons(), unsubscribeReasons::setValue);
    }

    @NonNull
    @Override
    public LiveData<Resource<List<SubscriptionPlan>>> getPlans() {
        // Every call while the cache is invalid, including a second call before the first request
        // ends, starts another request and adds another source.
        if (!cacheSource.isSubscriptionPlansCacheValid()) {
            LiveData<Resource<List<SubscriptionPlan>>> plansFromNetwork = networkSource.getPlans();

            // MediatorLiveData observes its sources only while it has active observers, so the
            // result is cached only if the returned LiveData is observed; the dispose action
            // removes the network LiveData from the mediator, ending that request's link.
            plans.addSource(plansFromNetwork,
                    new DisposableResourceObserver.Builder<>(plansFromNetwork)
                            .onLoading(data -> {
                                // Keeps earlier data visible: if the mediator held a success with
                                // three plans, callers now see loading carrying those three plans;
                                // with no prior value the loading Resource carries null.
                                List<SubscriptionPlan> oldData = plans.getValue() == null ? null : plans.getValue().getData();
                                plans.setValue(Resource.loading(oldData));
                            })
                            .onChanged(resource -> {
                                // Loading updates are skipped so the cache and its timestamp only
                                // take success or error; an error is stored but fails the validity
                                // check, so the next call fetches again.
                                if (resource.getStatus() != Resource.Status.LOADING) {
                                    cacheSource.updateSubscriptionPlans(resource);
                                }
                            })
                            .disposeAction((data, observer) -> plans.removeSource(data))
                            .build()
            );
        }

        return plans;
    }

    @NonNull
    @Override
    public LiveData<Resource<SubscriptionItem>> subscribe(SubscriptionRequest request) {
        // Writes pass the network LiveData through unchanged and neither update nor invalidate any
        // cached read.
        return networkSource.subscribe(request);
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> changePlan(SubscriptionRequest request) {
        return networkSource.changePlan(request);
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> updateSubscription(SubscriptionRequest request) {
        return networkSource.updateSubscription(request);
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> unsubscribe() {
        return networkSource.unsubscribe();
    }

    @NonNull
    @Override
    public LiveData<Resource<List<UnsubscribeReason>>> getUnsubscribeReasons() {
        // Same flow as getPlans, feeding the unsubscribe reasons cache through
        // updateUnsubscribeReasons.
        if (!cacheSource.isUnsubscribeReasonsCacheValid()) {
            LiveData<Resource<List<UnsubscribeReason>>> unsubscribeReasonsFromNetwork = networkSource.getUnsubscribeReasons();

            unsubscribeReasons.addSource(unsubscribeReasonsFromNetwork,
                    new DisposableResourceObserver.Builder<>(unsubscribeReasonsFromNetwork)
                            .onLoading(data -> {
                                List<UnsubscribeReason> oldData = unsubscribeReasons.getValue() == null ? null : unsubscribeReasons.getValue().getData();
                                unsubscribeReasons.setValue(Resource.loading(oldData));
                            })
                            .onChanged(resource -> {
                                if (resource.getStatus() != Resource.Status.LOADING) {
                                    cacheSource.updateUnsubscribeReasons(resource);
                                }
                            })
                            .disposeAction((data, observer) -> unsubscribeReasons.removeSource(data))
                            .build()
            );
        }

        return unsubscribeReasons;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> sendUnsubscribeReason(UnsubscribeReasonRequest request) {
        return networkSource.sendUnsubscribeReason(request);
    }

    @NonNull
    @Override
    public LiveData<Resource<CustomerSubscription>> getCustomerSubscription() {
        // Same flow as getPlans; a fetched result lands in the customer subscription cache and
        // from there in this mediator.
        if (!cacheSource.isCustomerSubscriptionCacheValid()) {
            LiveData<Resource<CustomerSubscription>> subscriptionFromNetwork = networkSource.getCustomerSubscription();

            customerSubscription.addSource(subscriptionFromNetwork,
                    new DisposableResourceObserver.Builder<>(subscriptionFromNetwork)
                            .onLoading(data -> {
                                CustomerSubscription oldData = customerSubscription.getValue() == null ? null : customerSubscription.getValue().getData();
                                customerSubscription.setValue(Resource.loading(oldData));
                            })
                            .onChanged(resource -> {
                                if (resource.getStatus() != Resource.Status.LOADING) {
                                    cacheSource.updateCustomerSubscription(resource);
                                }
                            })
                            .disposeAction((data, observer) -> customerSubscription.removeSource(data))
                            .build()
            );
        }

        return customerSubscription;
    }

    @NonNull
    @Override
    public LiveData<Resource<List<SubscriptionItem>>> getPaymentHistory() {
        // Same flow as getPlans; an update here also refreshes the shared cache timestamp used by
        // the other reads.
        if (!cacheSource.isPaymentHistoryCacheValid()) {
            LiveData<Resource<List<SubscriptionItem>>> paymentHistoryFromNetwork = networkSource.getPaymentHistory();

            paymentHistory.addSource(paymentHistoryFromNetwork,
                    new DisposableResourceObserver.Builder<>(paymentHistoryFromNetwork)
                            .onLoading(data -> {
                                List<SubscriptionItem> oldData = paymentHistory.getValue() == null ? null : paymentHistory.getValue().getData();
                                paymentHistory.setValue(Resource.loading(oldData));
                            })
                            .onChanged(resource -> {
                                if (resource.getStatus() != Resource.Status.LOADING) {
                                    cacheSource.updatePaymentHistory(resource);
                                }
                            })
                            .disposeAction((data, observer) -> paymentHistory.removeSource(data))
                            .build()
            );
        }

        return paymentHistory;
    }

    @Override
    public void invalidate() {
        // Delegates to the memory cache, whose nulled holders are forwarded by the constructor's
        // sources to these mediators' observers.
        cacheSource.invalidate();
    }

}
