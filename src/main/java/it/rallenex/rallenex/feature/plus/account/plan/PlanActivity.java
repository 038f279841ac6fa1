/*
 * Shows the screen for choosing between two subscription plans: it reads the current subscription
 * and an optional next plan from its launch Intent, hands them to PlanActivityPresenter, and from
 * then on only renders what the presenter asks for through the PlanView methods. Plan clicks,
 * confirm, unsubscribe and up navigation are forwarded to the presenter, while the activity keeps
 * just the last selected plan and the one error dialog on screen. A ViewSwitcher flips between the
 * content and a loading panel, and the error dialogs route retry and OK back into the presenter.
 */
package it.rallenex.rallenex.feature.plus.account.plan;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.account.profile.AccountActivity;
import it.rallenex.rallenex.feature.plus.account.unsubscribe.UnsubscribeActivity;
import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.plus.PlusUiUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.widgets.CheckableFrameLayout;

import java.util.List;

import org.parceler.Parcels;

public class PlanActivity extends BaseActivity implements PlanView {

    /**
     * Extra keys written by newIntent and read back in setupViews; both values travel wrapped by
     * Parceler.
     */
    private static final String EXTRA_SUBSCRIPTION = "PlanActivity.Extra.subscription";
    private static final String EXTRA_NEXT_PLAN = "PlanActivity.Extra.nextPlan";

    /**
     * Child indexes of switcherView, so they must match the order of its children in the layout.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    /**
     * Alpha of the confirm button when enabled and disabled, so the disabled state also looks
     * faded.
     */
    private static final float ALPHA_ENABLED = 1f;
    private static final float ALPHA_DISABLED = 0.4f;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvTitleAllCategories)
    TextView toolbarTitleView;
    @InjectView(R.id.switcher)
    ViewSwitcher switcherView;
    @InjectView(R.id.disclaimer_container)
    View disclaimerContainer;
    @InjectView(R.id.disclaimer_1)
    TextView disclaimer1View;
    @InjectView(R.id.disclaimer_2)
    TextView disclaimer2View;
    @InjectView(R.id.disclaimer_3)
    TextView disclaimer3View;
    @InjectView(R.id.confirm)
    Button confirmButton;
    @InjectView(R.id.unsubscribe_container)
    View unsubscribeContainer;
    @InjectViews({R.id.first_plan, R.id.second_plan})
    CheckableFrameLayout[] planViews;

    /**
     * Set by selectPlan and sent back on confirm; it stays null until the first selection, and a
     * confirm in that state shows the plan error.
     */
    private SubscriptionPlan lastSelectedPlan = null;
    private PlanPresenter presenter;
    /**
     * Only one dialog is tracked at a time; every path that opens a dialog calls hideError first,
     * so an older one is dismissed before it is replaced.
     */
    private AlertDialog currentDialog;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_plan;
    }


    @Override
    protected void setupViews() {
        toolbarTitleView.setText(R.string.plus_account_plan_manage);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A missing Intent or extra leaves these null; the presenter answers a null subscription
        // with the subscription error, and a null next plan hides the unsubscribe button.
        Subscription subscription = null;
        SubscriptionPlan nextPlan = null;
        Intent intent = getIntent();
        if (intent != null) {
            subscription = Parcels.unwrap(intent.getParcelableExtra(EXTRA_SUBSCRIPTION));
            nextPlan = Parcels.unwrap(intent.getParcelableExtra(EXTRA_NEXT_PLAN));
        }
        // Built here because it needs the view model from getViewModel; viewCreated starts the
        // plan fetch at once.
        presenter = new PlanActivityPresenter(this, getViewModel(PlanViewModel.class));
        presenter.viewCreated(subscription, nextPlan);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set again on each resume so the analytics label follows this screen whenever the user
        // comes back to it.
        S24Application.get().setAnalyticName("PLUS: GESTIONE PIANO");
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so no dialog stays attached to a destroyed window.
        hideError();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                presenter.upClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @OnClick({R.id.first_plan, R.id.second_plan})
    void onPlanClick(View view) {
        // The card's tag must hold a SubscriptionPlan; the cast fails on any other tag type.
        SubscriptionPlan subscriptionPlan = (SubscriptionPlan) view.getTag();
        presenter.planClicked(subscriptionPlan);
    }


    @OnClick(R.id.confirm)
    void onConfirmClicked() {
        // Sends whatever plan was last selected, possibly null, and leaves the decision to the
        // presenter.
        presenter.confirmClicked(lastSelectedPlan);
    }


    @OnClick(R.id.unsubscribe)
    void onUnsubscribeClick() {
        presenter.unsubscribeClicked();
    }


    @Override
    public void showSubscriptionPlans(List<SubscriptionPlan> plans) {
        // Binds nothing unless there are at least as many plans as cards; with two cards and one
        // plan, the cards stay unbound. Plans beyond the number of cards are ignored.
        if (plans.size() < planViews.length) {
            return;
        }

        for (int i = 0; i < planViews.length; i++) {
            // Card i shows plans.get(i), so the first plan in the list lands on first_plan.
            PlusUiUtils.setPlanData(this, plans.get(i), planViews[i]);
        }

        PlusUiUtils.adjustVerticalMarginForBadge(planViews);
    }


    @Override
    public void showDetails(String startDate, String endDate, Subscription subscription,
                            SubscriptionPlan currentPlan, SubscriptionPlan selectedPlan) {
        final String period;
        final int nextPrice;
        int buttonTextRes = R.string.plus_plan_confirm;

        // Both dates arrive in the presenter's timestamp format and are converted for display;
        // endDate is the day after startDate.
        startDate = DateUtil.convertTimestampToItalyDate(startDate);
        endDate = DateUtil.convertTimestampToItalyDate(endDate);

        // nextPrice holds a string resource id for the billing interval, filled with the formatted
        // amount when disclaimer3 is built.
        period = getString(selectedPlan.isYearly() ? R.string.plus_plan_yearly_period : R.string.plus_plan_monthly_period);
        nextPrice = selectedPlan.isYearly() ? R.string.plus_plan_yearly_interval : R.string.plus_plan_monthly_interval;

        // A trial shows the days left until expires_at, used both to pick the plural form and as
        // its argument; otherwise the line names the current plan's label and startDate.
        if (subscription.is_trial) {
            final long expiresAt = DateUtil.getLongDateFromTimestampString(subscription.expires_at);
            final int daysDiff = DateUtil.daysDiff(expiresAt);
            disclaimer1View.setText(getResources().getQuantityString(
                    R.plurals.plus_plan_disclaimer_1_trial, daysDiff, daysDiff));
        } else {
            disclaimer1View.setText(getString(R.string.plus_plan_disclaimer_1,
                    subscription.plan.label, startDate));
        }
        // currentPlan is the next plan from the presenter. With a next plan and a selection
        // differing from the subscription's plan, the plain change text with endDate and price is
        // used. Otherwise: no next plan and a different plan gives the activated text and the
        // activate label; no next plan and the same plan gives the re-activated text and label; a
        // next plan with the same id gives the continue text and keeps the confirm label.
        if (currentPlan != null && subscription.plan.id != selectedPlan.id) {
            disclaimer2View.setText(getString(R.string.plus_plan_disclaimer_2,
                    endDate, MathUtils.priceFormat(selectedPlan.details.amount, false, true)));
        } else {
            String action;
            if (currentPlan == null && subscription.plan.id != selectedPlan.id) {
                action = getString(R.string.plus_plan_disclaimer_2_action_activated);
                buttonTextRes = R.string.plus_plan_activate;
            } else if (currentPlan == null && subscription.plan.id == selectedPlan.id) {
                action = getString(R.string.plus_plan_disclaimer_2_action_re_activated);
                buttonTextRes = R.string.plus_plan_re_activate;
            } else {
                action = getString(R.string.plus_plan_disclaimer_2_action_continue);
            }
            disclaimer2View.setText(getString(R.string.plus_plan_disclaimer_2_changed,
                    selectedPlan.label, action, endDate, MathUtils.priceFormat(selectedPlan.details.amount, false, true)));
        }
        disclaimer3View.setText(getString(R.string.plus_plan_disclaimer_3, period,
                getString(nextPrice, MathUtils.priceFormat(selectedPlan.details.amount, false, true))));
        // buttonTextRes starts as the confirm label, and only the two no-next-plan branches change
        // it.
        this.confirmButton.setText(buttonTextRes);
    }


    @Override
    public void selectPlan(SubscriptionPlan selectedPlan) {
        // Stored first so a later confirm sends this plan. Cards are matched by id because the
        // selected plan can be the next plan unwrapped from the Intent, a different object from
        // the one in each card's tag.
        this.lastSelectedPlan = selectedPlan;
        for (CheckableFrameLayout checkableFrameLayout : planViews) {
            SubscriptionPlan p = (SubscriptionPlan) checkableFrameLayout.getTag();
            checkableFrameLayout.setChecked(p.id == selectedPlan.id);
        }
    }


    @Override
    public void enableConfirmButton() {
        this.confirmButton.setEnabled(true);
        this.confirmButton.setAlpha(ALPHA_ENABLED);
    }


    @Override
    public void disableConfirmButton() {
        this.confirmButton.setEnabled(false);
        this.confirmButton.setAlpha(ALPHA_DISABLED);
    }


    @Override
    public void showDisclaimer() {
        disclaimerContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideDisclaimer() {
        disclaimerContainer.setVisibility(View.GONE);
    }


    @Override
    public void showUnsubscribeButton() {
        unsubscribeContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideUnsubscribeButton() {
        unsubscribeContainer.setVisibility(View.GONE);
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
        // Replaces any open dialog; showError also switches to the loading panel behind the
        // dialog.
        hideError();
        showError(getString(R.string.plus_subscription_error));
    }


    @Override
    public void showNetworkError() {
        hideError();
        showError(getString(R.string.plus_subscription_error_network));
    }


    @Override
    public void showUpdateSubscriptionGenericError(SubscriptionPlan planToUpdate) {
        hideError();
        showUpdateSubscriptionError(getString(R.string.plus_subscription_update_error), planToUpdate);
    }


    @Override
    public void showUpdateSubscriptionNetworkError(SubscriptionPlan planToUpdate) {
        hideError();
        showUpdateSubscriptionError(getString(R.string.plus_subscription_error_network), planToUpdate);
    }


    /**
     * Used when no subscription arrived: the content stays hidden behind the loading panel and OK
     * finishes the activity, with no retry offered.
     */
    @Override
    public void showSubscriptionError() {
        hideError();
        showLoading();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_subscription_error)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> close())
                .show();
    }


    /**
     * OK only dismisses, leaving the screen usable so the user can pick a plan and confirm again.
     */
    @Override
    public void showPlanError() {
        hideError();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_subscription_error_plan)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }


    @Override
    public void hideError() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }


    @Override
    public void openUnsubscribePage(Subscription subscription) {
        startActivity(UnsubscribeActivity.newIntent(this, subscription));
    }


    /**
     * Opens the account screen with an extra flagging the plan change; CLEAR_TOP with SINGLE_TOP
     * reuses an account screen already on the back stack and removes the activities above it.
     */
    @Override
    public void closeAndShowSuccess(SubscriptionPlan planSubscribed) {
        Intent intent = new Intent(this, AccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("AccountActivity.Extra.planChanged", true);
        startActivity(intent);
    }


    @Override
    public void close() {
        finish();
    }


    /**
     * Observes with this activity as lifecycle owner, so updates arrive only while it is started
     * and the observer is dropped when it is destroyed.
     */
    @Override
    public <T> void observeLiveData(LiveData<T> data, Observer<T> observer) {
        data.observe(this, observer);
    }


    /**
     * Retry re-fetches the plans and OK closes the screen, both through the presenter.
     */
    private void showError(String errorMessage) {
        showLoading();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.retryClicked())
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.errorOkClicked())
                .show();
    }

    /**
     * Unlike showError, leaves the displayed panel as it is; retry repeats the update with the
     * same plan and OK only dismisses, through the presenter.
     */
    private void showUpdateSubscriptionError(String errorMessage, SubscriptionPlan planToUpdate) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.updateSubscriptionRetryClicked(planToUpdate))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.updateSubscriptionErrorOkClicked(planToUpdate))
                .show();
    }


    /**
     * Pairs with setupViews; nextPlan may be null, in which case the unsubscribe button is hidden
     * and the first fetched plan is preselected.
     */
    public static Intent newIntent(Activity activity, Subscription subscription, SubscriptionPlan nextPlan) {
        Intent intent = new Intent(activity, PlanActivity.class);
        intent.putExtra(EXTRA_SUBSCRIPTION, Parcels.wrap(subscription));
        intent.putExtra(EXTRA_NEXT_PLAN, Parcels.wrap(nextPlan));
        return intent;
    }
}
