/*
 * Operations the presenter calls on the payment history screen: switching loading, list, empty and
 * error states, opening permission prompts and starting downloads. observeLiveData lets the
 * presenter subscribe to data under the screen's lifecycle without holding a lifecycle owner
 * itself.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import it.rallenex.rallenex.models.plus.SubscriptionItem;

import java.util.List;

interface PaymentHistoryView {

  void showLoading();

  void hideLoading();

  void showGenericError();

  void showNetworkError();

  void hideError();

  void close();

  <T> void observeLiveData(LiveData<T> liveData, Observer<T> observer);

  void showHistory(List<SubscriptionItem> history);

  void showEmptyMessage();

  void downloadInvoice(String url, String fileName);

  void showStoragePermissionDialog(SubscriptionItem item);

  void requestStoragePermission(SubscriptionItem item);
}
