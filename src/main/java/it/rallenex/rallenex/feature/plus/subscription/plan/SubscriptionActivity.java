/*
 * Shows the plan-selection screen for the subscription: two plan cards, the selected plan's
 * details, optional trial text and a confirm button. It implements SubscriptionView and leaves all
 * decisions to a SubscriptionActivityPresenter created in setupViews. The presenter drives
 * loading, error and selection state through the view methods. Clicks and dialog buttons are
 * forwarded back to the presenter. A ViewSwitcher swaps between content and a loading child, and
 * at most one AlertDialog is tracked at a time in currentDialog.
 */
package it.rallenex.rallenex.feature.plus.subscription.plan;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.account.paymenthistory.PaymentHistoryActivity;
import it.rallenex.rallenex.feature.plus.subscription.checkout.CheckoutActivity;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.plus.PlusUiUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.widgets.CheckableFrameLayout;

import java.util.List;

public class SubscriptionActivity extends BaseActivity implements SubscriptionView {

    /**
     * Child indexes of switcherView; they must match the order of the children in the layout.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.tvTitleAllCategories) TextView toolbarTitleView;
    @InjectView(R.id.drawer) DrawerLayout drawerLayout;
    @InjectView(R.id.nav_view) NavigationView navigationView;

    @InjectView(R.id.switcher) ViewSwitcher switcherView;
    @InjectViews({R.id.first_plan, R.id.second_plan}) CheckableFrameLayout[] planViews;
    @InjectView(R.id.trial_description_container) View trialDescriptionContainer;
    @InjectView(R.id.description_1) TextView description1View;
    @InjectView(R.id.description_2) TextView description2View;
    @InjectView(R.id.description_3) TextView description3View;
    @InjectView(R.id.trial_disclaimer) TextView trialDisclaimerView;
    @InjectView(R.id.confirm) Button confirmButton;
    @InjectView(R.id.history_container) View historyContainer;

    private SubscriptionPresenter presenter;
    /**
     * Stays null until the presenter calls selectSubscriptionPlan, which happens once plans load.
     * Confirming before then sends null to the presenter.
     */
    private SubscriptionPlan lastSelectedPlan = null;
    /**
     * Holds the dialog currently on screen so hideError can dismiss it before another one replaces
     * it or the activity goes away.
     */
    private AlertDialog currentDialog;

    @Override
    protected void setupViews() {

        toolbarTitleView.setText(R.string.rallenex_plus);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        S24StoreActivity.setupDrawer(toolbar, navigationView, drawerLayout, item -> {
            drawerLayout.closeDrawers();
            return S24StoreActivity.onDrawerMenuItemClick(this, item);
        });

        // The presenter is created only after the toolbar and drawer are set up. viewCreated
        // starts loading the plans at once, using the saved profile to decide about trial
        // information.
        presenter = new SubscriptionActivityPresenter(this, getViewModel(SubscriptionViewModel.class));
        presenter.viewCreated(ProfileManager.getProfile());
    }

    @Override
    public void onBackPressed() {
        // Back does not simply finish this screen. It navigates as if the given drawer item had
        // been chosen.
        S24StoreActivity.onDrawerMenuItemClick(this, navigationView.getMenu().findItem(R.id.nav_quabevel));
    }

    @Override
    protected void onResume() {
        super.onResume();
        S24Application.get().setAnalyticName("PLUS: SELEZIONE PIANO");
        if (navigationView != null) {
            final MenuItem plusItem = navigationView.getMenu().findItem(R.id.nav_plus);
            if (plusItem != null) {
                plusItem.setChecked(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before destruction means no dialog outlives the activity's window.
        hideError();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_subscription;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button shows a menu icon (set in setupViews), so it opens the drawer
                // instead of navigating up.
                drawerLayout.openDrawer(Gravity.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.first_plan, R.id.second_plan})
    void onPlanClick(View view) {
        // Relies on the clicked view's tag holding the SubscriptionPlan for that card.
        SubscriptionPlan plan = (SubscriptionPlan) view.getTag();
        presenter.subscriptionPlanClicked(plan);
    }

    @OnClick(R.id.confirm)
    void onConfirmClicked() {
        // Passes whatever was last selected, possibly null. The presenter answers null with
        // showPlanError.
        presenter.confirmClicked(lastSelectedPlan);
    }

    @OnClick(R.id.history)
    void onHistoryClicked() {
        presenter.historyClicked();
    }

    @Override
    public void showDetails(double minCart) {
        description1View.setText(getString(R.string.plus_subscription_description_1, MathUtils.priceFormat(minCart, false, true)));
        description3View.setText(getString(R.string.plus_subscription_description_3));
    }

    @Override
    public void showTrialInformation(int days) {
        description2View.setText(getString(R.string.plus_subscription_description_2, days));

        trialDescriptionContainer.setVisibility(View.VISIBLE);
        trialDisclaimerView.setText(getString(R.string.plus_subscription_trial_disclaimer, days));
        trialDisclaimerView.setVisibility(View.VISIBLE);

        confirmButton.setText(R.string.plus_subscription_confirm_try);
        historyContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideTrialInformation() {
        trialDescriptionContainer.setVisibility(View.GONE);
        trialDisclaimerView.setVisibility(View.GONE);

        confirmButton.setText(R.string.plus_subscription_confirm);
        historyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubscriptionPlans(List<SubscriptionPlan> plans) {
        // Nothing is shown when there are more plans than plan views. The loop reads one plan per
        // view, so it depends on the presenter having checked for at least as many plans as views.
        if (planViews.length < plans.size()) {
            return;
        }

        for (int i = 0; i < planViews.length; i++) {
            PlusUiUtils.setPlanData(this, plans.get(i), planViews[i]);
        }
        PlusUiUtils.adjustVerticalMarginForBadge(planViews);
    }

    @Override
    public void selectSubscriptionPlan(SubscriptionPlan plan) {
        lastSelectedPlan = plan;
        for (CheckableFrameLayout planView : planViews) {
            // Exactly the view whose tagged plan id equals the selected id is checked, and every
            // other view is unchecked. This needs each view's tag to be set before the first
            // selection.
            planView.setChecked(((SubscriptionPlan) planView.getTag()).id == plan.id);
        }
    }

    @Override
    public void showLoading() {
        // The loading child is also shown behind error dialogs, so the plan content is hidden
        // until a retry succeeds.
        switcherView.setDisplayedChild(POSITION_LOADING);
    }

    @Override
    public void hideLoading() {
        switcherView.setDisplayedChild(POSITION_CONTENT);
    }

    @Override
    public void showGenericError() {
        // Any earlier dialog is dismissed first so currentDialog never loses track of a dialog
        // still on screen.
        hideError();
        showError(getString(R.string.plus_subscription_error));
    }

    @Override
    public void showNetworkError() {
        hideError();
        showError(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void showPlanError() {
        hideError();
        // Unlike the load errors, this dialog only dismisses itself and leaves the screen as it
        // is, with no retry or close.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_subscription_error_plan)
                .setPositiveButton(R.string.dialog_ok, (di, i) -> di.dismiss())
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
    public void close() {
        finish();
    }

    @Override
    public void openSubscriptionCheckout(SubscriptionPlan plan) {
        startActivity(CheckoutActivity.newIntent(this, plan));
    }

    @Override
    public void openPaymentHistory() {
        startActivity(PaymentHistoryActivity.newIntent(this));
    }

    @Override
    public <T> void observeLiveData(@NonNull LiveData<T> data, @NonNull Observer<T> observer) {
        // The activity is the lifecycle owner, so the observer only receives updates while the
        // activity is active and is dropped when it is destroyed.
        data.observe(this, observer);
    }

    private void showError(String message) {
        // Retry asks the presenter to load the plans again. OK makes the presenter close this
        // screen.
        showLoading();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (di, i) -> presenter.retryClicked())
                .setNegativeButton(R.string.dialog_ok, (di, i) -> presenter.errorOkClicked())
                .show();
    }
}
