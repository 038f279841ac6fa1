/*
 * Shows the unsubscribe confirmation screen: it reads the subscription from its intent, hands it
 * to UnsubscribeActivityPresenter, and renders what the presenter asks for. A ViewSwitcher flips
 * between content and a loading view. At most one error dialog is kept in currentDialog, and its
 * retry and OK buttons call back into the presenter. Confirm and cancel taps, Up navigation and
 * dialog buttons are all forwarded to the presenter, which decides what happens.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribe;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.account.unsubscribereason.UnsubscribeReasonActivity;
import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.views.activities.BaseActivity;

import org.parceler.Parcels;

public class UnsubscribeActivity extends BaseActivity implements UnsubscribeView {

    /**
     * newIntent stores the subscription under this key and setupViews reads it back, so both must
     * use the same constant.
     */
    private static final String EXTRA_SUBSCRIPTION =
            "UnsubscribeActivity.Extra.subscription";
    /**
     * Child indexes in the switcher: the content view must be child 0 and the loading view child
     * 1.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    @InjectView(R.id.switcher) ViewSwitcher switcherView;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.tvTitleAllCategories) TextView toolbarTitleView;
    @InjectView(R.id.message) TextView messageView;
    /**
     * Holds the dialog currently on screen, or null; hideError dismisses and clears it, and the
     * show methods replace it.
     */
    private AlertDialog currentDialog;

    private UnsubscribePresenter presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_unsubscribe;
    }

    @Override
    protected void setupViews() {
        toolbarTitleView.setText(R.string.plus_plan_unsubscribe);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final Subscription subscription;
        final Intent intent = getIntent();

        if (intent != null) {
            // Parcels.unwrap reverses the Parcels.wrap done in newIntent.
            subscription =
                    Parcels.unwrap(intent.getParcelableExtra(EXTRA_SUBSCRIPTION));
        } else {
            subscription = null;
        }

        // presenter must be assigned here, before any click or dialog callback, since they all
        // call it.
        presenter =
                new UnsubscribeActivityPresenter(this,
                        getViewModel(UnsubscribeViewModel.class));
        presenter.viewCreated(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        S24Application.get().setAnalyticName("PLUS: DISDETTA");
    }

    @Override
    protected void onDestroy() {
        // Any open dialog is dismissed before the activity goes away, since a dialog still showing
        // on a destroyed activity leaks its window.
        hideError();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Handle the Up navigation of the toolbar
            presenter.upClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // <editor-fold desc="Button onClick">
    @OnClick(R.id.confirm)
    void onConfirmClick() {
        presenter.confirmClicked();
    }

    @OnClick(R.id.cancel)
    void onCancelClick() {
        presenter.cancelClicked();
    }
    // </editor-fold>

    @Override
    public void showDetails(final String expiresAt) {
        // The expiry timestamp is converted to an extended Italian date, capitalized, and inserted
        // into the message string.
        messageView.setText(getString(R.string.plus_plan_unsubscribe_message,
            StringUtils.nicelyCapitalize(DateUtil.convertTimestampToItalyExtendedDate(expiresAt))));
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
        // Each error first dismisses any existing dialog, so a new error never stacks on an older
        // one.
        hideError();
        showError(getString(R.string.plus_subscription_error));
    }

    @Override
    public void showNetworkError() {
        hideError();
        showError(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void showUnsubscribeGenericError() {
        hideError();
        showUnsubscribeError(getString(R.string.plus_subscription_unsubscribe_error));
    }

    @Override
    public void showUnsubscribeNetworkError() {
        hideError();
        showUnsubscribeError(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void hideError() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void openUnsubscribeReasonSelection(final Subscription subscription) {
        startActivity(UnsubscribeReasonActivity.newIntent(this, subscription));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public <T> void observeLiveData(final LiveData<T> liveData, final Observer<T> observer) {
        // With the activity as lifecycle owner, results arrive only while the activity is started,
        // and the observer is removed when the activity is destroyed.
        liveData.observe(this, observer);
    }

    // <editor-fold desc="Private methods">
    private void showError(final String message) {
        // Retry calls presenter.retryClicked and OK calls errorOkClicked; show() displays the
        // dialog and returns it for later dismissal.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_retry, (dialogInterface, i) ->
                    presenter.retryClicked())
            .setNegativeButton(R.string.dialog_ok, (dialogInterface, i) ->
                    presenter.errorOkClicked())
            .show();
    }

    private void showUnsubscribeError(final String message) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialogInterface, i) ->
                        presenter.unsubscribeRetryClicked())
                .setNegativeButton(R.string.dialog_ok, (dialogInterface, i) ->
                        presenter.unsubscribeErrorOkClicked())
                .show();
    }
    // </editor-fold>

    public static Intent newIntent(Activity context, Subscription subscription) {
        // The subscription is wrapped with Parceler so it can travel as a Parcelable extra.
        Intent intent = new Intent(context, UnsubscribeActivity.class);
        intent.putExtra(EXTRA_SUBSCRIPTION, Parcels.wrap(subscription));

        return intent;
    }
}
