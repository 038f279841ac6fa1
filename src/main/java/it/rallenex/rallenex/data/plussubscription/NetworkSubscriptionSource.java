/*
 * Starts one remote subscription request per call against the service from Factory and returns a
 * fresh LiveData for it. Each method publishes a loading Resource before handing the LiveData to a
 * callback, which later replaces it with success or error. List replies use ListCallback,
 * single-object replies use ObjectCallback, and boolean-string replies use the StringCallback from
 * ResourceUtils. Nothing is cached or shared between calls, so every call makes a new request.
 */
package it.rallenex.rallenex.data.plussubscription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import it.rallenex.rallenex.data.network.Factory;
import it.rallenex.rallenex.data.network.SmService;
import it.rallenex.rallenex.data.network.callback.ListCallback;
import it.rallenex.rallenex.data.network.callback.ObjectCallback;
import it.rallenex.rallenex.data.network.callback.StringCallback;
import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.models.plus.request.RemoveAddressRequest;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.plus.request.UnsubscribeReasonRequest;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceUtils;

import java.util.List;

public class NetworkSubscriptionSource implements SubscriptionSource {

    /**
     * Obtained once when the instance is built and reused for every request except address
     * removal.
     */
    private final SmService smService = Factory.smService();

    /**
     * Package-private, so instances are created inside this package, as
     * SubscriptionMediatorRepository does.
     */
    NetworkSubscriptionSource() {
    }

    @NonNull
    @Override
    public LiveData<Resource<List<SubscriptionPlan>>> getPlans() {
        MutableLiveData<Resource<List<SubscriptionPlan>>> result = new MutableLiveData<>();
        // Set before the request so observers first see loading; setValue requires the main
        // thread, so callers must be on it.
        result.setValue(Resource.loading());
        smService.getPlans(new ListCallback<>(result));
        return result;
    }

    @NonNull
    @Override
    public LiveData<Resource<SubscriptionItem>> subscribe(SubscriptionRequest request) {
        MutableLiveData<Resource<SubscriptionItem>> result = new MutableLiveData<>();
        result.setValue(Resource.loading());
        // ObjectCallback publishes the object field of the reply as the SubscriptionItem.
        smService.subscribe(request, new ObjectCallback<>(result));
        return result;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> changePlan(SubscriptionRequest request) {
        MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading());
        // The boolean callback from ResourceUtils is a StringCallback bound to the Boolean result.
        smService.changePlan(request, ResourceUtils.booleanStringCallback(result));
        return result;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> updateSubscription(SubscriptionRequest request) {
        MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading());

        // One callback serves both branches, so the caller gets the same Boolean result whichever
        // request runs.
        StringCallback callback = ResourceUtils.booleanStringCallback(result);

        // Only the literal text null selects address removal through Factory.smServiceWithNulls()
        // with a new RemoveAddressRequest; a real null field makes equals return false, so it
        // takes the update path.
        if (!"null".equals(request.delivery_id_invoice)) { // yes, it's a string "null"
            smService.updateSubscription(request, callback);
        } else {
            // removing the address
            Factory.smServiceWithNulls().removeAddress(new RemoveAddressRequest(), callback);
        }

        return result;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> unsubscribe() {
        MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading());
        smService.unsubscribe(ResourceUtils.booleanStringCallback(result));
        return result;
    }

    @NonNull
    @Override
    public LiveData<Resource<List<SubscriptionItem>>> getPaymentHistory() {
        MutableLiveData<Resource<List<SubscriptionItem>>> paymentHistory = new MutableLiveData<>();
        paymentHistory.setValue(Resource.loading());
        smService.getPaymentHistory(new ListCallback<>(paymentHistory));
        return paymentHistory;
    }

    @NonNull
    @Override
    public LiveData<Resource<List<UnsubscribeReason>>> getUnsubscribeReasons() {
        MutableLiveData<Resource<List<UnsubscribeReason>>> result = new MutableLiveData<>();
        result.setValue(Resource.loading());
        smService.getUnsubscribeReason(new ListCallback<>(result));
        return result;
    }

    @NonNull
    @Override
    public LiveData<Resource<Boolean>> sendUnsubscribeReason(UnsubscribeReasonRequest request) {
        MutableLiveData<Resource<Boolean>> result = new MutableLiveData<>();
        result.setValue(Resource.loading());
        smService.sendUnsubscribeReason(request, ResourceUtils.booleanStringCallback(result));
        return result;
    }

    @NonNull
    @Override
    public LiveData<Resource<CustomerSubscription>> getCustomerSubscription() {
        MutableLiveData<Resource<CustomerSubscription>> result = new MutableLiveData<>();
        result.setValue(Resource.loading());
        smService.getCustomerSubscription(new ObjectCallback<>(result));
        return result;
    }
}
