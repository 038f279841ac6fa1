/*
 * Declares the data operations for a subscription feature: reading payment history, the customer's
 * current subscription, available plans and unsubscribe reasons, and performing subscribe,
 * unsubscribe, plan change, subscription update and reason submission. Each method returns a
 * non-null LiveData carrying a Resource that wraps the result, so callers observe the outcome
 * rather than receive it directly.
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

/**
 * Package-private, so only types in this package can implement or use it.
 */
interface SubscriptionSource {

	@NonNull
	LiveData<Resource<List<SubscriptionItem>>> getPaymentHistory();

	@NonNull
	LiveData<Resource<CustomerSubscription>> getCustomerSubscription();

	@NonNull
	LiveData<Resource<List<SubscriptionPlan>>> getPlans();

	@NonNull
	LiveData<Resource<SubscriptionItem>> subscribe(SubscriptionRequest subscriptionRequest);

	@NonNull
	LiveData<Resource<Boolean>> unsubscribe();

	@NonNull
	LiveData<Resource<List<UnsubscribeReason>>> getUnsubscribeReasons();

	@NonNull
	LiveData<Resource<Boolean>> sendUnsubscribeReason(UnsubscribeReasonRequest request);

	@NonNull
	LiveData<Resource<Boolean>> changePlan(SubscriptionRequest subscriptionRequest);

	@NonNull
	LiveData<Resource<Boolean>> updateSubscription(SubscriptionRequest subscriptionRequest);
}
