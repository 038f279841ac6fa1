/*
 * Shows the screen where a user picks a reason for cancelling a subscription, acting as the
 * passive view for UnsubscribeReasonActivityPresenter. setupViews configures the toolbar, reads
 * the Subscription from the intent extra and hands it to a new presenter. The presenter then
 * drives this class through the UnsubscribeReasonView calls, while radio selections, confirm, up,
 * back and dialog buttons are forwarded back to it. At most one error dialog is tracked in
 * currentDialog, and every error method dismisses the previous one first. Both exit paths go to
 * AccountActivity with flags that clear the stack above it.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribereason;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.account.profile.AccountActivity;
import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.views.activities.BaseActivity;

import java.util.List;

import org.parceler.Parcels;

public class UnsubscribeReasonActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, UnsubscribeReasonView {

    /**
     * Key for the Parceler-wrapped Subscription that newIntent stores and setupViews unwraps.
     */
    private static final String EXTRA_SUBSCRIPTION = "UnsubscribeActivity.Extra.subscription";
    private static final float ALPHA_ENABLED = 1.0F;
    private static final float ALPHA_DISABLED = 0.4F;

    /**
     * Child indexes of switcherView: content must be its first child and the loading view its
     * second.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    public static Intent newIntent(Activity activity, Subscription subscription) {
        Intent intent = new Intent(activity, UnsubscribeReasonActivity.class);
        intent.putExtra(EXTRA_SUBSCRIPTION, Parcels.wrap(subscription));
        return intent;
    }

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvTitleAllCategories)
    TextView toolbarTitleView;
    @InjectView(R.id.switcher)
    ViewSwitcher switcherView;
    @InjectView(R.id.reasons)
    RadioGroup reasonsView;
    @InjectView(R.id.message)
    TextView messageView;
    @InjectView(R.id.reason)
    EditText reasonView;
    @InjectView(R.id.confirm)
    Button confirmButton;

    private UnsubscribeReasonPresenter presenter;
    /**
     * UnsubscribeReason tagged on the checked radio button, or null when none is checked;
     * onConfirmClick sends it.
     */
    private UnsubscribeReason selectedReason;
    /**
     * The dialog now on screen, kept so hideError can dismiss it; null when no dialog is open.
     */
    private AlertDialog currentDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_unsubscribe_reason;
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
        reasonsView.setOnCheckedChangeListener(this);

        final Intent intent = getIntent();
        // subscription stays null without an intent, but the presenter reads
        // subscription.expires_at directly, so this screen must be started with the extra from
        // newIntent.
        Subscription subscription = null;
        if (intent != null) {
            subscription = Parcels.unwrap(intent.getParcelableExtra(EXTRA_SUBSCRIPTION));
        }
        // Created only after the views are bound, because viewCreated immediately calls view
        // methods that touch them.
        presenter = new UnsubscribeReasonActivityPresenter(this, getViewModel(UnsubscribeReasonViewModel.class));
        presenter.viewCreated(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String analyticName = "PLUS: RAGIONI DISDETTA";
        S24Application.get().setAnalyticName(analyticName);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before the activity's window goes away.
        hideError();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.upClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called; leaving the screen is decided by the presenter, which starts
        // AccountActivity.
        presenter.backPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is the list index set in showReasons, and -1 means the group was cleared.
        // For example, checking the third button gives id 2, and its tag is the model at index 2.
        selectedReason = (i != -1) ? (UnsubscribeReason) radioGroup.findViewById(i).getTag() : null;
        presenter.reasonSelected(selectedReason);
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // Free text is passed as typed and may be empty; the presenter does nothing when no reason
        // is selected.
        String reason = reasonView.getText().toString();
        presenter.confirmClicked(selectedReason, reason);
    }

    @Override
    public void showDetails(@NonNull String date) {
        // date is a timestamp string that is converted to an extended Italian date, capitalized,
        // and inserted into the message template.
        messageView.setText(getString(R.string.plus_unsubscribe_reason_message,
                StringUtils.nicelyCapitalize(DateUtil.convertTimestampToItalyExtendedDate(date))));
    }

    @Override
    public void showReasons(@NonNull List<UnsubscribeReason> items) {
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Each button's id is its index 0..n-1 and its tag holds the model, which onCheckedChanged
        // relies on. A second call appends buttons rather than replacing them.
        for (int i = 0, size = items.size(); i < size; i++) {
            final UnsubscribeReason reason = items.get(i);
            // reasonsView is passed as the parent so the layout params resolve, with attachToRoot
            // false because the button is added explicitly below.
            RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.item_unsubscribe_reason, reasonsView, false);
            radioButton.setId(i);
            radioButton.setText(reason.content);
            radioButton.setTag(reason);
            reasonsView.addView(radioButton);
        }
    }

    @Override
    public void enableConfirmButton() {
        confirmButton.setEnabled(true);
        // Alpha mirrors the enabled state: full opacity at 1.0 when enabled and 0.4 when disabled.
        confirmButton.setAlpha(ALPHA_ENABLED);
    }

    @Override
    public void disableConfirmButton() {
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(ALPHA_DISABLED);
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
        // Dismissing first means the new dialog replaces any open one rather than stacking, and
        // currentDialog never loses track of a visible dialog.
        hideError();
        showError(getString(R.string.plus_subscription_error));
    }

    @Override
    public void showNetworkError() {
        hideError();
        showError(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void showSendUnsubscribeReasonGenericError(@NonNull UnsubscribeReason reason, @Nullable String text) {
        // reason and text are carried into the dialog so Retry resends exactly the failed payload.
        hideError();
        showSendUnsubscribeReasonError(getString(R.string.plus_subscription_unsubscribe_reason_error), reason, text);
    }

    @Override
    public void showSendUnsubscribeReasonNetworkError(@NonNull UnsubscribeReason reason, @Nullable String text) {
        hideError();
        showSendUnsubscribeReasonError(getString(R.string.plus_subscription_error_network), reason, text);
    }

    @Override
    public void hideError() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void closeAndUpdate() {
        final Intent intent = new Intent(this, AccountActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an AccountActivity instance already in the task and
        // finishes the activities above it, this one included; the extra marks the subscription as
        // unsubscribed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("AccountActivity.Extra.unsubscribed", true);
        startActivity(intent);
    }

    @Override
    public void closeAndShowConfirmation() {
        final Intent intent = new Intent(this, AccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("AccountActivity.Extra.unsubscribed", true);
        // Same as closeAndUpdate, plus a flag telling AccountActivity the reason was sent.
        intent.putExtra("AccountActivity.Extra.unsubscribeReasonSent", true);
        startActivity(intent);
    }

    @Override
    public <T> void observeLiveData(LiveData<T> liveData, Observer<T> observer) {
        // This activity is the LifecycleOwner, so observers get updates only while it is started
        // and are removed when it is destroyed.
        liveData.observe(this, observer);
    }

    private void showError(String message) {
        // Retry reloads the reasons list, and OK leaves the screen through errorOkClicked.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.retryClicked())
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.errorOkClicked())
                .show();
    }

    private void showSendUnsubscribeReasonError(String message, @NonNull UnsubscribeReason reason, @Nullable String text) {
        // Retry resends the same reason and text, while OK only dismisses the dialog so the user
        // stays on the form.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.sendUnsubscribeReasonRetryClicked(reason, text))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.sendUnsubscribeReasonErrorOkClicked(reason, text))
                .show();
    }
}
