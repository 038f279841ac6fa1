package it.rallenex.rallenex.feature.plus.account.unsubscribereason;

import android.arch.lifecycle.LiveData;

import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.models.plus.request.UnsubscribeReasonRequest;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

import java.util.List;

/**
 * Forwards both reason requests to a SubscriptionMediatorRepository created in the constructor and
 * returns its LiveData of Resource unchanged. The presenter observes that LiveData, and the
 * Resource status selects its loading, success or error path.
 */
public class UnsubscribeReasonViewModel extends ViewModel {

    private final SubscriptionRepository repository;

    public UnsubscribeReasonViewModel() {
        repository = new SubscriptionMediatorRepository();
    }

    /**
     * Package-private, so only classes in this package such as the presenter can call it.
     */
    LiveData<Resource<List<UnsubscribeReason>>> getUnsubscribeReasons() {
        return repository.getUnsubscribeReasons();
    }

    /**
     * Sends the request as built by the presenter, with reason_id and the free text.
     */
    LiveData<Resource<Boolean>> sendUnsubscribeReason(UnsubscribeReasonRequest request) {
        return repository.sendUnsubscribeReason(request);
    }
}
