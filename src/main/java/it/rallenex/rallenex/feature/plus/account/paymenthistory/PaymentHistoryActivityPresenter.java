/*
 * Decides what the payment history screen shows and how it answers user actions, reaching Android
 * only through the view interface. Loading uses one reusable observer attached through the view to
 * the view model's history data; its loading, success and error branches toggle the loading view,
 * list, empty message and error dialogs. Invoice taps pass a permission decision before the view
 * is asked to download a file whose URL and name are built from the item id.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;

import java.util.List;
import java.util.Locale;

class PaymentHistoryActivityPresenter implements PaymentHistoryPresenter {

  private static final String INVOICE_URL = "https://www.grocery.example/sm/api/v2/subscriptions/%s";
  private static final String INVOICE_FILE_NAME = "plus-%s.pdf";

  private final PaymentHistoryView         view;
  private final PaymentHistoryViewModel    viewModel;
  private final ResourceObserver<List<SubscriptionItem>> paymentHistoryObserver;

  PaymentHistoryActivityPresenter(PaymentHistoryView view,
      PaymentHistoryViewModel viewModel) {
    this.view = view;
    this.viewModel = viewModel;
    // One observer is built up front and reused for every load, including retries.
    paymentHistoryObserver = createPaymentHistoryObserver();
  }

  @Override
  public void viewCreated() {
    getHistory();
  }

  @Override
  public void downloadInvoiceClicked(SubscriptionItem item, boolean hasPermission, boolean shouldShowRequestPermisionRationale) {
    // Without permission, the explanation dialog is shown when a rationale is due, otherwise the
    // system prompt is opened directly; with permission the download starts at once.
    if (!hasPermission) {
      if (shouldShowRequestPermisionRationale) {
        view.showStoragePermissionDialog(item);
      } else {
        view.requestStoragePermission(item);
      }
    } else {
      downloadInvoice(item);
    }
  }

  @Override
  public void retryClicked() {
    getHistory();
  }

  @Override
  public void errorOkClicked() {
    view.hideError();
  }

  @Override
  public void permissionOkClicked(SubscriptionItem item) {
    view.requestStoragePermission(item);
  }

  @Override
  public void permissionCancelClicked(SubscriptionItem item) {
    view.hideError();
  }

  @Override
  public void requestPermissionResult(boolean granted, SubscriptionItem item) {
    // A denial reopens the explanation dialog, whose OK asks again, so the flow loops until the
    // user grants or cancels.
    if (!granted) {
      view.showStoragePermissionDialog(item);
    } else {
      downloadInvoice(item);
    }
  }

  @Override
  public void upClicked() {
    view.close();
  }


  private void getHistory() {
    view.observeLiveData(viewModel.getPaymentHistory(), paymentHistoryObserver);
  }

  private void downloadInvoice(SubscriptionItem item) {
    // Example: an item with id 42 gives the file name plus-42.pdf and the same id in the request
    // URL.
    Locale locale = Locale.getDefault();
    String url = String.format(locale, INVOICE_URL, item.id);
    String fileName = String.format(locale, INVOICE_FILE_NAME, item.id);
    view.downloadInvoice(url, fileName);
  }

  @NonNull
  private ResourceObserver<List<SubscriptionItem>> createPaymentHistoryObserver() {
    return new ResourceObserver.Builder<List<SubscriptionItem>>()
        .onSuccess(history -> {
          view.hideLoading();
          // An empty result shows the empty message instead of a list with no rows.
          if (!history.isEmpty()) {
            view.showHistory(history);
          } else {
            view.showEmptyMessage();
          }
        })
        .onError(e -> {
          view.hideLoading();
          // API failures of type S24ApiException get the generic message; any other exception is
          // shown as a network error.
          if (e instanceof S24ApiException) {
            view.showGenericError();
          } else {
            view.showNetworkError();
          }
        })
        .onLoading(data -> {
          view.showLoading();
          // Hiding the error here closes the retry dialog once a reload begins.
          view.hideError();
        })
        .build();
  }
}
