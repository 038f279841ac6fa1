/*
 * Shows the user's billing addresses as a checkable list and hands user actions to an
 * AddressPresenter, which drives the screen back through the AddressView methods. setupViews reads
 * an optional preselected address from the launching intent, builds the presenter on a view model
 * and calls viewCreated. Address rows report selection, edit and delete through OnSelectAddress,
 * and the add/edit dialog reports results through OnAddAddress; both are relayed to the presenter.
 * Error dialogs share one currentDialog slot, and every show…Error method except showError calls
 * hideError first, so only one error dialog stays open.
 */
package it.rallenex.rallenex.feature.plus.account.address;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.account.profile.AccountActivity;
import it.rallenex.rallenex.interfaces.checkout.OnAddAddress;
import it.rallenex.rallenex.interfaces.checkout.OnSelectAddress;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.customviews.ItemAddressCheck;
import it.rallenex.rallenex.views.dialogs.cartcheckout.DialogAddAddressCompany;
import it.rallenex.rallenex.views.dialogs.loaders.DialogWaitProgress;

import java.util.List;

public class AddressActivity
        extends BaseActivity
        implements AddressView, OnSelectAddress, OnAddAddress {

    /**
     * newIntent writes this key and setupViews reads it.
     */
    private static final String EXTRA_ADDRESS = "AddressActivity.Extra.address";

    /**
     * Paired with setEnabled so that a disabled confirm button is drawn at 40% opacity.
     */
    private static final float ALPHA_ENABLED = 1.0f;
    private static final float ALPHA_DISABLED = 0.4f;

    /**
     * Child indices for switcherView; showLoading and hideLoading swap between them.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tvTitleAllCategories)
    TextView toolbarTitleView;

    @InjectView(R.id.switcher)
    ViewSwitcher switcherView; // 0 = content, 1 = progress

    @InjectView(R.id.address_list)
    LinearLayout addressListView;

    @InjectView(R.id.confirm)
    Button confirmButton;

    @InjectView(R.id.remove_container)
    View removeContainer;

    /**
     * address may be null. The Parcelable cast picks the putExtra overload that matches
     * getParcelableExtra in setupViews, so a null address arrives there as no preselection.
     */
    public static Intent newIntent(Activity activity, @Nullable DeliveryAddress address) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS, (Parcelable) address);
        return intent;
    }

    /**
     * Created in setupViews; every click and dialog handler depends on it being set.
     */
    private AddressPresenter presenter;

    /**
     * The add/edit form currently on screen, or null; showAddressForm replaces it and
     * hideAddressForm clears it.
     */
    private DialogAddAddressCompany addressDialog;

    /**
     * Holds the error dialog currently shown. Each new error dialog overwrites it, so hideError
     * can dismiss only the latest one.
     */
    private AlertDialog currentDialog;
    private AlertDialog addressDeletionDialog;
    private AlertDialog removalConfirmationDialog;

    /**
     * Updated by every selectAddress call, including with null, and sent to the presenter on
     * confirm.
     */
    private DeliveryAddress lastSelectedAddress;

    @Override
    protected void setupViews() {
        toolbarTitleView.setText(R.string.plus_address_title);

        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for configuring the up indicator.
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        DeliveryAddress selectedAddress = null;
        final Intent intent = getIntent();
        if (intent != null) {
            selectedAddress = intent.getParcelableExtra(EXTRA_ADDRESS);
        }

        // The presenter is built last so that viewCreated can call back into views that are
        // already configured.
        presenter = new AddressActivityPresenter(this, getViewModel(AddressViewModel.class));
        presenter.viewCreated(selectedAddress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the analytics name is restored when the screen returns to the
        // foreground.
        S24Application.get().setAnalyticName("PLUS: DATI FATTURAZIONE");
    }

    @Override
    protected void onDestroy() {
        // An open error dialog is dismissed before the activity is torn down.
        hideError();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_address;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handed to the presenter instead of finishing here, so the presenter
        // decides whether to close.
        if (item.getItemId() == android.R.id.home) {
            presenter.upClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.add_address)
    void onAddAddressClick() {
        presenter.addAddressClicked();
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // lastSelectedAddress may be null if nothing was selected or selectAddress(null) was
        // called.
        presenter.confirmClicked(lastSelectedAddress);
    }

    @OnClick(R.id.remove)
    void onRemoveClick() {
        presenter.removeClicked();
    }

    @Override
    public void showBillingAddresses(List<DeliveryAddress> addresses) {
        if (addresses.isEmpty()) {
            addressListView.setVisibility(View.GONE);
        }
        else {
            addressListView.setVisibility(View.VISIBLE);
        }
        // Rows are rebuilt from scratch, so earlier check marks are lost until selectAddress runs
        // again.
        addressListView.removeAllViews();

        final int addressCount = addresses.size();
        for (int i = 0; i < addressCount; ++i) {
            // Each row gets this activity as its callback and its list index.
            ItemAddressCheck itemAddress = new ItemAddressCheck(this, this, i);
            itemAddress.setAddress(addresses.get(i), true);
            addressListView.addView(itemAddress);
        }
    }

    @Override
    public void selectAddress(DeliveryAddress deliveryAddress) {
        lastSelectedAddress = deliveryAddress;

        // Rows are matched by id. A null address leaves addressId null, equals then fails for
        // every row, and all rows are unchecked. For example, with rows A, B, C, selecting the
        // address with id B checks the second row and unchecks the other two.
        final String addressId = deliveryAddress == null ? null : deliveryAddress.id;
        final int addressCount = addressListView.getChildCount();
        for (int i = 0; i < addressCount; ++i) {
            // The cast holds because showBillingAddresses adds only ItemAddressCheck rows.
            ItemAddressCheck itemAddressCheck = (ItemAddressCheck) addressListView.getChildAt(i);
            if (itemAddressCheck.getAddress().id.equals(addressId)) {
                itemAddressCheck.check();
            }
            else {
                itemAddressCheck.unCheck();
            }
        }
    }

    @Override
    public void showNewAddressForm() {
        // A null address opens the form empty, for creating a new address.
        showAddressForm(null);
    }

    @Override
    public void showEditAddressForm(DeliveryAddress address) {
        showAddressForm(address);
    }

    @Override
    public void hideAddressForm() {
        // The null guard makes repeated hide calls harmless.
        if (addressDialog != null) {
            addressDialog.dismiss();
            addressDialog = null;
        }
    }

    @Override
    public void showAddressDeletionConfirmation(DeliveryAddress addressToDelete) {
        // The buttons capture addressToDelete, so the answer is reported for the address the
        // dialog was opened for.
        addressDeletionDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.address_delete_confirm)
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.addressDeletionYesClicked(addressToDelete))
                .setNegativeButton(R.string.no, (dialog, which) -> presenter.addressDeletionNoClicked(addressToDelete))
                .show();
    }

    @Override
    public void hideAddressDeletionConfirmation() {
        if (addressDeletionDialog != null) {
            addressDeletionDialog.dismiss();
            addressDeletionDialog = null;
        }
    }

    @Override
    public void enableConfirmButton() {
        confirmButton.setEnabled(true);
        confirmButton.setAlpha(ALPHA_ENABLED);
    }

    @Override
    public void disableConfirmButton() {
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(ALPHA_DISABLED);
    }

    @Override
    public void showRemoveButton() {
        // The whole container is toggled, not only the remove button inside it.
        removeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRemoveButton() {
        removeContainer.setVisibility(View.GONE);
    }

    @Override
    public void showRemovalConfirmation() {
        removalConfirmationDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_address_removal_confirmation)
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.removalYesClicked())
                .setNegativeButton(R.string.no, (dialog, which) -> presenter.removalNoClicked())
                .show();
    }

    @Override
    public void hideRemovalConfirmation() {
        if (removalConfirmationDialog != null) {
            removalConfirmationDialog.dismiss();
            removalConfirmationDialog = null;
        }
    }

    @Override
    public void showLoading() {
        // Replaces the content with the progress child. showOverlayLoading instead shows a modal
        // dialog over the content.
        switcherView.setDisplayedChild(POSITION_LOADING);
    }

    @Override
    public void hideLoading() {
        switcherView.setDisplayedChild(POSITION_CONTENT);
    }

    @Override
    public void showOverlayLoading() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // The dialog is kept in dialogWait so hideOverlayLoading can dismiss it. Because it is not
        // cancelable, the user cannot dismiss it with back while work runs.
        dialogWait = DialogWaitProgress.createInstance();
        dialogWait.setCancelable(false);
        dialogWait.show(ft, null);
    }

    @Override
    public void hideOverlayLoading() {
        if (dialogWait != null) {
            dialogWait.dismiss();
            dialogWait = null;
        }
    }

    @Override
    public void showGenericError() {
        hideError();
        showErrorDialog(getString(R.string.plus_subscription_error));
    }

    @Override
    public void showNetworkError() {
        hideError();
        showErrorDialog(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void showAddressError() {
        hideError();
        // The OK button only dismisses the dialog and reports nothing to the presenter.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_subscription_error_address)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void showAddressCreationGenericError(DeliveryAddress addressToCreate) {
        hideError();
        // addressToCreate travels with the dialog so that Retry resubmits the same data.
        showAddressCreationError(getString(R.string.plus_subscription_address_creation_error), addressToCreate);
    }

    @Override
    public void showAddressCreationRecipientCodeError(DeliveryAddress addressToCreate) {
        hideError();
        // Same retry flow as the generic creation error, with a message specific to the recipient
        // code.
        showAddressCreationError(getString(R.string.plus_subscription_address_creation_recipient_code_error), addressToCreate);
    }

    @Override
    public void showAddressCreationNetworkError(DeliveryAddress addressToCreate) {
        hideError();
        // The network variants reuse one shared network message string.
        showAddressCreationError(getString(R.string.plus_subscription_error_network), addressToCreate);
    }

    @Override
    public void showAddressUpdateGenericError(DeliveryAddress addressToEdit) {
        hideError();
        showAddressUpdateError(getString(R.string.plus_subscription_address_update_error), addressToEdit);
    }

    @Override
    public void showAddressUpdateNetworkError(DeliveryAddress addressToEdit) {
        hideError();
        showAddressUpdateError(getString(R.string.plus_subscription_error_network), addressToEdit);
    }

    @Override
    public void showAddressDeletionGenericError(@NonNull DeliveryAddress addressToDelete) {
        hideError();
        showAddressDeletionError(getString(R.string.plus_subscription_address_deletion_error), addressToDelete);
    }

    @Override
    public void showAddressDeletionNetworkError(@NonNull DeliveryAddress addressToDelete) {
        hideError();
        showAddressDeletionError(getString(R.string.plus_subscription_error_network), addressToDelete);
    }

    @Override
    public void showUpdateSubscriptionGenericError(DeliveryAddress previousAddress) {
        hideError();
        // Both buttons give previousAddress back to the presenter.
        showUpdateSubscriptionError(getString(R.string.plus_subscription_update_error), previousAddress);
    }

    @Override
    public void showUpdateSubscriptionNetworkError(DeliveryAddress previousAddress) {
        hideError();
        showUpdateSubscriptionError(getString(R.string.plus_subscription_error_network), previousAddress);
    }

    @Override
    public void showAddressRemovalGenericError() {
        hideError();
        // Removal failures reuse the subscription update error text.
        showAddressRemovalError(getString(R.string.plus_subscription_update_error));
    }

    @Override
    public void showAddressRemovalNetworkError() {
        hideError();
        showAddressRemovalError(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void hideError() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void closeAndShowSuccess(DeliveryAddress deliveryAddress) {
        // CLEAR_TOP with SINGLE_TOP returns to an AccountActivity already in the task, finishing
        // the activities above it and delivering this intent to the existing instance. The boolean
        // extra tells it the address changed.
        final Intent intent = new Intent(this, AccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("AccountActivity.Extra.addressChanged", true);
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    @Override
    public <T> void observeLiveData(@NonNull LiveData<T> data, @NonNull Observer<T> observer) {
        // This activity is the LifecycleOwner, so observers are removed automatically when it is
        // destroyed.
        data.observe(this, observer);
    }

    @Override
    public void onSelectAddress(ItemAddressCheck itemAddressCheck) {
        // The row passes itself, and its address is forwarded.
        presenter.addressSelected(itemAddressCheck.getAddress());
    }

    @Override
    public void editAddress(DeliveryAddress address) {
        presenter.editAddressClicked(address);
    }

    @Override
    public void deleteAddress(DeliveryAddress address) {
        presenter.deleteAddressClicked(address);
    }

    @Override
    public void addAddress(DeliveryAddress address) {
        // Called from the form dialog once a new address is filled in.
        presenter.addressCreated(address);
    }

    @Override
    public void editAddress(DeliveryAddress address, String previousId) {
        // The edited address keeps the ID of the address it replaces
        address.id = previousId;
        presenter.addressEdited(address);
    }

    @Override
    public void showError(String errorMessage) {
        // This dialog's OK button only clears the currentDialog slot and makes no presenter call.
        showErrorMessage(errorMessage);
    }

    private void showAddressForm(@Nullable DeliveryAddress address) {
        // The form's listener is this activity, so submissions arrive at addAddress or
        // editAddress.
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        addressDialog = DialogAddAddressCompany.createInstance(address);
        addressDialog.setListener(this);
        addressDialog.show(ft, null);
    }

    private void showErrorDialog(String errorMessage) {
        // While this dialog is up, the screen behind it shows the progress child. Retry and OK
        // both go to the presenter.
        showLoading();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.retryClicked())
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.errorOkClicked())
                .show();
    }

    private void showErrorMessage(String errorMessage) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> AddressActivity.this.hideError())
                .show();
    }

    private void showAddressCreationError(String message, DeliveryAddress addressToCreate) {
        // Each of these builders stores its dialog in currentDialog, so hideError can dismiss it.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.addressCreationRetryClicked(addressToCreate))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.addressCreationErrorOkClicked(addressToCreate))
                .show();
    }

    private void showAddressUpdateError(String errorMessage, DeliveryAddress addressToEdit) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.addressUpdateRetryClicked(addressToEdit))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.addressUpdateErrorOkClicked(addressToEdit))
                .show();
    }

    private void showAddressDeletionError(String errorMessage, DeliveryAddress addressToDelete) {
        // Both buttons pass addressToDelete back, so retry targets the same address.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.addressDeletionRetryClicked(addressToDelete))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.addressDeletionErrorOkClicked(addressToDelete))
                .show();
    }

    private void showUpdateSubscriptionError(String errorMessage, DeliveryAddress previousAddress) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.updateSubscriptionRetryClicked(previousAddress))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.updateSubscriptionErrorOkClicked(previousAddress))
                .show();
    }

    private void showAddressRemovalError(String errorMessage) {
        // Removal errors carry no address, so the presenter gets no arguments on either button.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.addressRemovalRetryClicked())
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.addressRemovalErrorOkClicked())
                .show();
    }
}
