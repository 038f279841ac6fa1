/*
 * Actions the payment history screen forwards to its presenter; the item parameters carry the
 * payment a permission or download step refers to, so the flow can resume with it.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import it.rallenex.rallenex.models.plus.SubscriptionItem;

interface PaymentHistoryPresenter {

  void viewCreated();

  void upClicked();

  void downloadInvoiceClicked(SubscriptionItem item, boolean hasPermission, boolean shouldShowRequestPermisionRationale);

  void retryClicked();

  void errorOkClicked();

  void permissionOkClicked(SubscriptionItem item);

  void permissionCancelClicked(SubscriptionItem item);

  void requestPermissionResult(boolean granted, SubscriptionItem item);
}
