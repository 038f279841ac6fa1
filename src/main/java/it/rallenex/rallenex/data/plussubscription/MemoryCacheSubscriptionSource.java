/*
 * Keeps the last result of each subscription read in memory as LiveData and decides whether each
 * result can be reused. The update methods write a Resource into one of four MutableLiveData
 * holders and stamp a single shared lastUpdate time. A validity check passes only if its holder
 * has a SUCCESS resource and that time is within TIME_TO_LIVE. The getters hand out the holders
 * themselves, so observers see every update. The write operations of SubscriptionSource throw,
 * because only reads are cached. Updates use setValue, so they must run on the main thread.
 */
package it.rallenex.rallenex.data.plussubscription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.plus.request.UnsubscribeReasonRequest;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.List;

@SuppressWarnings("WeakerAccess")
class MemoryCacheSubscriptionSource implements CacheSubscriptionSource {

    /**
     * Time to live, expressed in ms (30 minutes)
     */
    private static final long TIME_TO_LIVE = 1_000 * 60 * 30;

    /**
     * Marks that nothing has been updated since creation or the last invalidate; with it the
     * elapsed time is the current timestamp plus one, so the age check passes only if the current
     * timestamp is below TIME_TO_LIVE.
     */
    private static final long NOT_SET = -1;

    private final MutableLiveData<Resource<List<SubscriptionPlan>>> plans = new MutableLiveData<>();
    private final MutableLiveData<Resource<CustomerSubscription>> customerSubscription = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<SubscriptionItem>>> paymentHistory = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<UnsubscribeReason>>> unsubscribeReasons = new MutableLiveData<>();

    /**
     * Shared by all four holders: updating any one of them also resets the age used by the other
     * three checks.
     */
    private long lastUpdate = NOT_SET;

    /**
     * A null resource, or any status other than SUCCESS such as a stored error, counts as invalid,
     * so the next read fetches again.
     */
    private static boolean isResourceValid(@Nullable Resource resource) {
        return resource != null && resource.getStatus() == Resource.Status.SUCCESS;
    }

    @NonNull
    @Override
    public MutableLiveData<Resource<List<SubscriptionPlan>>> getPlans() {
        return plans;
    }

    @NonNull
    @Override
    public LiveData<Resource<SubscriptionItem>> subscribe(SubscriptionRequest subscriptionRequest) {
        // Write operations go straight to the network source in SubscriptionMediatorRepository;
        // this cache never serves them.
        throw new UnsupportedOperationException("cannot perform this operation inside the cache");
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> changePlan(SubscriptionRequest subscriptionRequest) {
        throw new UnsupportedOperationException("cannot perform this operation inside the cache");
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> updateSubscription(SubscriptionRequest subscriptionRequest) {
        throw new UnsupportedOperationException("cannot perform this operation inside the cache");
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> unsubscribe() {
        throw new UnsupportedOperationException("cannot perform this operation inside the cache");
    }

    @NonNull
    @Override
    public LiveData<Resource<List<SubscriptionItem>>> getPaymentHistory() {
        return paymentHistory;
    }

    @Override
    public void updatePaymentHistory(@Nullable Resource<List<SubscriptionItem>> paymentHistory) {
        this.paymentHistory.setValue(paymentHistory);
        lastUpdate = DateUtil.getCurrentTimestamp();
    }

    @NonNull
    @Override
    public MutableLiveData<Resource<List<UnsubscribeReason>>> getUnsubscribeReasons() {
        return unsubscribeReasons;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> sendUnsubscribeReason(UnsubscribeReasonRequest request) {
        throw new UnsupportedOperationException("cannot perform this operation inside the cache");
    }

    @NonNull
    @Override
    public MutableLiveData<Resource<CustomerSubscription>> getCustomerSubscription() {
        return customerSubscription;
    }

    @Override
    public void updateSubscriptionPlans(@Nullable Resource<List<SubscriptionPlan>> plans) {
        this.plans.setValue(plans);
        lastUpdate = DateUtil.getCurrentTimestamp();
    }

    @Override
    public void updateCustomerSubscription(@Nullable Resource<CustomerSubscription> subscription) {
        customerSubscription.setValue(subscription);
        lastUpdate = DateUtil.getCurrentTimestamp();
    }

    @Override
    public void updateUnsubscribeReasons(@Nullable Resource<List<UnsubscribeReason>> unsubscribeReasons) {
        this.unsubscribeReasons.setValue(unsubscribeReasons);
        lastUpdate = DateUtil.getCurrentTimestamp();
    }

    @Override
    public boolean isSubscriptionPlansCacheValid() {
        // Example: with TIME_TO_LIVE = 1,800,000, an age of exactly 1,800,000 ms still passes the
        // <= check and 1,800,001 does not; a null holder fails first, without reading the clock.
        return isResourceValid(plans.getValue()) && (DateUtil.getCurrentTimestamp() - lastUpdate) <= TIME_TO_LIVE;
    }

    @Override
    public boolean isCustomerSubscriptionCacheValid() {
        return isResourceValid(customerSubscription.getValue()) && (DateUtil.getCurrentTimestamp() - lastUpdate) <= TIME_TO_LIVE;
    }

    @Override
    public boolean isPaymentHistoryCacheValid() {
        return isResourceValid(paymentHistory.getValue()) && (DateUtil.getCurrentTimestamp() - lastUpdate) <= TIME_TO_LIVE;
    }

    @Override
    public boolean isUnsubscribeReasonsCacheValid() {
        return isResourceValid(unsubscribeReasons.getValue()) && (DateUtil.getCurrentTimestamp() - lastUpdate) <= TIME_TO_LIVE;
    }

    @Override
    public void invalidate() {
        // Nulling the plans and customer subscription holders also pushes null through the
        // repository's mediators to their observers; payment history and unsubscribe reasons keep
        // their values and expire only because lastUpdate is reset to NOT_SET.
        plans.setValue(null);
        customerSubscription.setValue(null);
        lastUpdate = NOT_SET;
    }
}
