/*
 * Shows the user's past subscription payments as a passive view driven by a presenter. setupViews
 * wires the toolbar, the list and its adapter, then creates the presenter and calls viewCreated,
 * which starts observing the view model's history data with this activity as lifecycle owner. User
 * actions such as up, invoice taps, permission results and dialog buttons are forwarded to the
 * presenter, which calls back into the show and hide methods here. Two switchers choose between
 * loading and content, and between the list and the empty message, while currentDialog tracks at
 * most one open dialog.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.utils.DownloadUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;

import java.util.List;

public class PaymentHistoryActivity
    extends BaseActivity
    implements PaymentHistoryView, PaymentHistoryAdapter.OnDownloadInvoiceClickListener {

  // Permissions
  private static final int PERMISSION_REQUEST_CODE_STORAGE = 1;
  private static final String PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

  /**
   * Child indices of contentView: 0 is the history list and 1 the empty-state message.
   */
  private static final int POSITION_CONTENT = 0;
  private static final int POSITION_EMPTY   = 1;

  /**
   * Child index of switcherView for the loading state; POSITION_CONTENT is reused on that switcher
   * for the content side, and the two constants equal to 1 index different switchers.
   */
  private static final int POSITION_LOADING = 1;

  @InjectView(R.id.toolbar)
  Toolbar    toolbar;
  @InjectView(R.id.tvTitleAllCategories)
  TextView   toolbarTitleView;
  @InjectView(R.id.switcher)
  ViewSwitcher switcherView;
  @InjectView(R.id.content)
  ViewSwitcher contentView;
  @InjectView(R.id.history)
  RecyclerView historyView;

  PaymentHistoryAdapter     historyAdapter;

  /**
   * The dialog that hideError dismisses; each show method overwrites it, and the error paths call
   * hideError first so an older dialog is closed before being replaced.
   */
  private AlertDialog               currentDialog;
  private PaymentHistoryPresenter   presenter;
  /**
   * Item from the latest invoice tap, kept because the permission result callback carries only
   * grant status and the presenter needs the item to continue the download.
   */
  private SubscriptionItem lastSelectedSubscriptionItem;

  public static Intent newIntent(Activity activity) {
    return new Intent(activity, PaymentHistoryActivity.class);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_plus_payment_history;
  }

  @Override
  protected void setupViews() {
    toolbarTitleView.setText(R.string.plus_payment_history_title);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    historyLayoutManager = new LinearLayoutManager(this);
    historyView.setLayoutManager(historyLayoutManager);
    historyAdapter = new PaymentHistoryAdapter(this);
    historyView.setAdapter(historyAdapter);
    // The presenter is built last because viewCreated starts observing data at once, and its
    // callbacks may touch the adapter and switchers set up above.
    presenter = new PaymentHistoryActivityPresenter(this, getViewModel(PaymentHistoryViewModel.class));
    presenter.viewCreated();
  }

  LinearLayoutManager historyLayoutManager;

  @Override
  protected void onResume() {
    super.onResume();
    S24Application.get().setAnalyticName("PLUS: STORICO PAGAMENTI");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the toolbar up arrow is handled here; every other menu item goes to the base class.
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    presenter.upClicked();
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      @NonNull String permissions[],
      @NonNull int[] grantResults) {
    // An empty grantResults array, which Android delivers when the request is interrupted, counts
    // as denied.
    boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    presenter.requestPermissionResult(granted, lastSelectedSubscriptionItem);
  }

  @Override
  public void onDownloadInvoiceClicked(SubscriptionItem item) {
    lastSelectedSubscriptionItem = item;
    // Both permission checks are turned into plain booleans so the presenter decides the flow
    // without Android calls; the rationale flag is what routes to the explanation dialog instead
    // of a direct system request.
    boolean hasPermission = ContextCompat.checkSelfPermission(this, PERMISSION_STORAGE) ==
        PackageManager.PERMISSION_GRANTED;
    boolean shouldShowRequestPermisionRationale =
        ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSION_STORAGE);
    presenter.downloadInvoiceClicked(item, hasPermission, shouldShowRequestPermisionRationale);
  }

  @Override
  public void showHistory(List<SubscriptionItem> history) {
    // Switches to the list child before replacing the adapter data so the refreshed rows are the
    // visible child.
    contentView.setDisplayedChild(POSITION_CONTENT);
    historyAdapter.setHistory(history);
  }

  @Override
  public void showEmptyMessage() {
    contentView.setDisplayedChild(POSITION_EMPTY);
  }

  @Override
  public void downloadInvoice(String url, String fileName) {
    DownloadUtils.download(this, url, fileName);
  }

  @Override
  public void showLoading() {
    switcherView.setDisplayedChild(POSITION_LOADING);
  }

  @Override
  public void hideLoading() {
    switcherView.setDisplayedChild(POSITION_CONTENT);
  }

  @Override
  public void showGenericError() {
    // Dismisses any open dialog first so a new error dialog never stacks over an earlier one.
    hideError();
    showError(getString(R.string.plus_subscription_error));
  }

  @Override
  public void showNetworkError() {
    hideError();
    showError(getString(R.string.plus_subscription_error_network));
  }

  @Override
  public void hideError() {
    if (currentDialog != null) {
      currentDialog.dismiss();
      currentDialog = null;
    }
  }

  @Override
  public void showStoragePermissionDialog(SubscriptionItem item) {
    currentDialog =
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.plus_payment_history_invoice_error)
            .setPositiveButton(R.string.dialog_ok, (dialog, whichButton) -> presenter.permissionOkClicked(item))
            .setNegativeButton(R.string.dialog_cancel, (dialog, whichButton) -> presenter.permissionCancelClicked(item))
            .show();
  }

  @Override
  public void requestStoragePermission(SubscriptionItem item) {
    // The system answer arrives in onRequestPermissionsResult, which pairs it with
    // lastSelectedSubscriptionItem rather than with this argument.
    ActivityCompat.requestPermissions(this, new String[] { PERMISSION_STORAGE }, PERMISSION_REQUEST_CODE_STORAGE);
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  public <T> void observeLiveData(LiveData<T> liveData, Observer<T> observer) {
    // Observing with this activity as owner ties delivery to its lifecycle, so the presenter's
    // observer gets updates only while the screen is started and is removed when it is destroyed.
    liveData.observe(this, observer);
  }

  private void showError(String message) {
    // Retry reloads the history, and the loading callback of that reload dismisses this dialog; OK
    // only asks the presenter to close it.
    currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setMessage(message)
        .setPositiveButton(R.string.dialog_retry, (dialog, whichButton) -> presenter.retryClicked())
        .setNegativeButton(R.string.dialog_ok, (dialog, whichButton) -> presenter.errorOkClicked())
        .show();
  }
}
