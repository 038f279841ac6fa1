package it.rallenex.rallenex.data.plussubscription;

import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.utils.arch.Resource;

import java.util.List;

/**
 * Subscription source that keeps the last results in memory. Reads return the cached LiveData, and
 * the update methods overwrite it. Callers check the isXxxCacheValid methods to decide whether a
 * network fetch is needed. The update methods accept null, which empties the value. After
 * invalidate the data has to be fetched again.
 */
interface CacheSubscriptionSource extends SubscriptionSource {

    /**
     * Update the cached value about the subscription plans
     *
     * @param plans the list of plans
     */
    void updateSubscriptionPlans(@Nullable Resource<List<SubscriptionPlan>> plans);

    /**
     * Update the cached value about the current subscription to smplus made by the user
     *
     * @param customerSubscription the customer subscription
     */
    void updateCustomerSubscription(@Nullable Resource<CustomerSubscription> customerSubscription);

    /**
     * Update the cached value about the user payment history
     *
     * @param paymentHistory the list of the specified item
     */
    void updatePaymentHistory(@Nullable Resource<List<SubscriptionItem>> paymentHistory);

    /**
     * Update the cached value about the unsubscription reason list
     *
     * @param unsubscribeReasons the list of reasons
     */
    void updateUnsubscribeReasons(@Nullable Resource<List<UnsubscribeReason>> unsubscribeReasons);

    /**
     * @return if the subscription list has been cached and the cache is valid
     */
    boolean isSubscriptionPlansCacheValid();

    /**
     * @return if the customer subscription data has been cached and the cache is valid
     */
    boolean isCustomerSubscriptionCacheValid();

    /**
     * @return if the payment history data has been cached and the cache is valid
     */
    boolean isPaymentHistoryCacheValid();

    /**
     * @return if the unsubscribe reasons data has been cached and the cache is valid
     */
    boolean isUnsubscribeReasonsCacheValid();

    /**
     * Invalidates the cache in order to make the data re-fetched
     */
    void invalidate();
}
