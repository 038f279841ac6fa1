/*
 * Hands the payment history stream to the presenter by delegating to a subscription repository it
 * creates itself; items arrive wrapped in Resource, which the presenter's observer splits into
 * loading, success and error.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import android.arch.lifecycle.LiveData;

import it.rallenex.rallenex.data.plussubscription.SubscriptionMediatorRepository;
import it.rallenex.rallenex.data.plussubscription.SubscriptionRepository;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ViewModel;

import java.util.List;

public class PaymentHistoryViewModel extends ViewModel {

  private final SubscriptionRepository repository = new SubscriptionMediatorRepository();

  public LiveData<Resource<List<SubscriptionItem>>> getPaymentHistory() {
    return repository.getPaymentHistory();
  }
}
