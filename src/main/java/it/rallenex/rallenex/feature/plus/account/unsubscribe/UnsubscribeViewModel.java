/*
 * Passes unsubscribe requests to a SubscriptionMediatorRepository owned by this view model and
 * returns the repository's LiveData of the result, which callers observe for loading, success or
 * error.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribe;

import android.arch.lifecycle.LiveData;

import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

public class UnsubscribeViewModel extends ViewModel {
    private final SubscriptionRepository repository =
        new SubscriptionMediatorRepository();

    LiveData<Resource<Boolean>> unsubscribe() {
        return repository.unsubscribe();
    }
}
