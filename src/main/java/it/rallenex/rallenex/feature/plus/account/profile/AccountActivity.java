/*
 * Shows the user's subscription plan, payment card and billing address as the passive view of a
 * presenter. setupViews prepares the toolbar and navigation drawer, then creates the presenter and
 * calls viewCreated. After that, every click, back press and incoming intent is forwarded to the
 * presenter, which drives the show, hide and open methods here. A ViewSwitcher switches between
 * the content and a loading view. Each new error dialog first dismisses the previous one, and
 * success dialogs close themselves after a fixed delay.
 */
package it.rallenex.rallenex.feature.plus.account.profile;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.account.address.AddressActivity;
import it.rallenex.rallenex.feature.plus.account.card.CardActivity;
import it.rallenex.rallenex.feature.plus.account.paymenthistory.PaymentHistoryActivity;
import it.rallenex.rallenex.feature.plus.account.plan.PlanActivity;
import it.rallenex.rallenex.feature.plus.subscription.plan.SubscriptionActivity;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.FontUtils;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;

import java.util.Calendar;
import java.util.Locale;

public class AccountActivity extends BaseActivity implements AccountView {
    /**
     * These are child indexes in the ViewSwitcher, so they must match the order of its children in
     * the layout.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;
    /**
     * Time in milliseconds before a success dialog closes itself.
     */
    private static final int SUCCESS_DIALOG_TIMEOUT = 3000;

    /**
     * Boolean extras that other screens put on the intent that brings this activity back; any
     * extra that is absent is read as false.
     */
    public static final String EXTRA_PLAN_CHANGED = "AccountActivity.Extra.planChanged";
    public static final String EXTRA_UNSUBSCRIBED = "AccountActivity.Extra.unsubscribed";
    public static final String EXTRA_UNSUBSCRIBE_REASON_SENT = "AccountActivity.Extra.unsubscribeReasonSent";
    public static final String EXTRA_CARD_CHANGED = "AccountActivity.Extra.cardChanged";
    public static final String EXTRA_ADDRESS_CHANGED = "AccountActivity.Extra.addressChanged";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvTitleAllCategories)
    TextView toolbarTitleView;
    @InjectView(R.id.drawer)
    DrawerLayout drawerLayout;
    @InjectView(R.id.nav_view)
    NavigationView navigationView;
    @InjectView(R.id.switcher)
    ViewSwitcher switcherView;
    @InjectView(R.id.plan)
    TextView planView;
    @InjectView(R.id.manage_plan_container)
    View managePlanContainer;
    @InjectView(R.id.payment_method)
    TextView paymentMethodView;
    @InjectView(R.id.payment_method_alert)
    TextView paymentMethodAlertView;
    @InjectView(R.id.billing_address)
    TextView billingAddressView;

    /**
     * Holds the error dialog that is showing, or null; hideError dismisses it and clears the field
     * so a new error never stacks on an old one.
     */
    private AlertDialog currentDialog;
    /**
     * Each showSuccess call overwrites this field, and the delayed close reads the field when it
     * fires, not when the close was posted.
     */
    private AlertDialog currentSuccessDialog;
    private AccountPresenter presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_account;
    }

    @Override
    protected void setupViews() {
        toolbarTitleView.setText(R.string.rallenex_plus);

        // The up indicator is replaced with the menu icon, so the home button opens the drawer
        // (see onOptionsItemSelected) instead of navigating up.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A drawer tap closes the drawer and hands the item to the shared store-screen handler;
        // its boolean result tells the NavigationView whether to show the item as selected.
        S24StoreActivity.setupDrawer(toolbar, navigationView, drawerLayout, new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawerLayout.closeDrawers();
                return S24StoreActivity.onDrawerMenuItemClick(AccountActivity.this, menuItem);
            }
        });

        // The presenter is created last, so any callback made during viewCreated finds the toolbar
        // and drawer already set up.
        presenter = new AccountActivityPresenter(this, getViewModel(AccountViewModel.class));
        presenter.viewCreated();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The flags are not stored with setIntent, so getIntent still returns the intent the
        // activity was started with.
        boolean planChanged = intent.getBooleanExtra(EXTRA_PLAN_CHANGED, false);
        boolean unsubscribed = intent.getBooleanExtra(EXTRA_UNSUBSCRIBED, false);
        boolean unsubscribeReasonSent = intent.getBooleanExtra(EXTRA_UNSUBSCRIBE_REASON_SENT, false);
        boolean cardChanged = intent.getBooleanExtra(EXTRA_CARD_CHANGED, false);
        boolean addressChanged = intent.getBooleanExtra(EXTRA_ADDRESS_CHANGED, false);

        presenter.newIntentReceived(planChanged, unsubscribed, unsubscribeReasonSent, cardChanged, addressChanged);
    }

    @Override
    public void onBackPressed() {
        presenter.backPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        S24Application.get().setAnalyticName("PLUS: ACCOUNT");

        // The plus entry is checked again on every resume so the drawer marks this screen; the
        // null checks cover a missing view or menu item.
        if (navigationView != null) {
            MenuItem plusItem = navigationView.getMenu().findItem(R.id.nav_plus);
            if (plusItem != null) {
                plusItem.setChecked(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // An open error dialog is dismissed before the window goes away, which avoids Android's
        // leaked-window error.
        hideError();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button opens the drawer from the start edge, which is the left side in
                // left-to-right layouts.
                drawerLayout.openDrawer(Gravity.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.manage_plan)
    void onManagePlanClick() {
        presenter.managePlanClicked();
    }

    @OnClick(R.id.change_card)
    void onChangeCardClick() {
        presenter.changeCardClicked();
    }

    @OnClick(R.id.change_address)
    void onChangeAddressClick() {
        presenter.changeAddressClicked();
    }

    @OnClick(R.id.payment_history)
    void onPaymentHistoryClick() {
        presenter.paymentHistoryClicked();
    }

    @OnClick(R.id.invoice_history)
    void onInvoiceHistoryClick() {
        presenter.invoiceHistoryClicked();
    }

    @Override
    public void showDetails(Subscription subscription, SubscriptionPlan product, String benefitsEndDateTimestamp, Card card, DeliveryAddress deliveryAddress) {
        // Maps the bold style to a font asset path; this map is passed to every message built
        // below together with its arguments.
        SparseArray<String> fontMap = new SparseArray<>();
        fontMap.put(Typeface.BOLD, "fonts/Asap-SemiBold.ttf");

        // Zero means no drawable in the compound-drawable call below, so a brand other than the
        // three listed gets no icon.
        int cardIconResId = 0;

        // The brand is lowercased with Locale.ROOT so the match does not depend on the device
        // language.
        switch (card.brand.toLowerCase(Locale.ROOT)) {
            case "visa":
                cardIconResId = R.drawable.icona_visa;
                break;
            case "mastercard":
                cardIconResId = R.drawable.icona_mastercard;
                break;
            case "american express":
                cardIconResId = R.drawable.icona_amex;
                break;
        }

        String billingAddress;

        // The fallback text is used both when there is no address object and when its address
        // field is null.
        if (deliveryAddress != null && deliveryAddress.address != null) {
            billingAddress = deliveryAddress.toNiceString();
        } else {
            billingAddress = getString(R.string.plus_account_billing_address_missing);
        }

        // The plan text is built in order: the label, a cancellation note only when product is
        // null, the separator, the trial days only for trials, then exactly one of three
        // descriptions.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        int planStart = spannableBuilder.length();
        spannableBuilder.append(StringUtils.capitalizeFirstLetter(subscription.plan.label));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the semi-bold span from spreading onto text appended
        // after it.
        spannableBuilder.setSpan(FontUtils.getTypefaceSpan(this, FontUtils.Style.SEMI_BOLD), planStart, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (product == null) {
            int productStart = spannableBuilder.length();
            spannableBuilder.append(getString(R.string.plus_account_plan_cancellation));
            spannableBuilder.setSpan(FontUtils.getTypefaceSpan(this, FontUtils.Style.SEMI_BOLD), productStart, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableBuilder.append(getString(R.string.plus_account_plan_separator));
        if (subscription.is_trial) {
            // The days left is passed both as the plural quantity and as the format argument: 1
            // picks the singular form, and 5 picks the plural form and prints 5.
            int trailDaysLeft = DateUtil.daysDiff(DateUtil.getLongDateFromTimestampString(subscription.expires_at));
            spannableBuilder.append(getResources().getQuantityString(R.plurals.plus_account_plan_trial_description, trailDaysLeft, trailDaysLeft));
        }
        // There are three cases. If the pending product matches the current plan id, the text
        // gives its renewal date and price. If the product differs, the text says the current plan
        // changes to it on expires_at and then renews on the benefits end date. If there is no
        // product, the text gives the cancellation date, which is expires_at.
        if (product != null && subscription.plan.id == product.id) {
            Calendar renewalDateToShow = Calendar.getInstance();
            renewalDateToShow.setTime(DateUtil.parseTimestamp(benefitsEndDateTimestamp));
            spannableBuilder.append(ResourceUtils.getMessageWithFontsWrappingArgs(this, R.string.plus_account_plan_renewal_description, fontMap, DateUtil.readableDateFormat(renewalDateToShow), MathUtils.priceFormat(product.details.amount, false, true)));
        } else if (product != null) {
            Calendar changeDateToShow = Calendar.getInstance();
            changeDateToShow.setTime(DateUtil.parseTimestamp(subscription.expires_at));
            Calendar renewalDateToShow = Calendar.getInstance();
            renewalDateToShow.setTime(DateUtil.parseTimestamp(benefitsEndDateTimestamp));
            spannableBuilder.append(ResourceUtils.getMessageWithFontsWrappingArgs(this, R.string.plus_account_plan_change_description, fontMap, subscription.plan.label, DateUtil.readableDateFormat(changeDateToShow), product.label, DateUtil.readableDateFormat(renewalDateToShow), MathUtils.priceFormat(product.details.amount, false, true)));
        } else {
            Calendar cancellationDateToShow = Calendar.getInstance();
            cancellationDateToShow.setTime(DateUtil.parseTimestamp(subscription.expires_at));
            spannableBuilder.append(ResourceUtils.getMessageWithFontsWrappingArgs(this, R.string.plus_account_plan_cancellation_description, fontMap, DateUtil.readableDateFormat(cancellationDateToShow)));
        }

        planView.setText(spannableBuilder);
        paymentMethodView.setText(ResourceUtils.getMessageWithFontsWrappingArgs(this, R.string.card_last4, fontMap, card.last4));
        // The relative variant puts the card icon on the start side, so it moves to the right in
        // right-to-left layouts.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(paymentMethodView, cardIconResId, 0, 0, 0);
        billingAddressView.setText(billingAddress);
    }

    @Override
    public void showManagePlanButton() {
        managePlanContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideManagePlanButton() {
        // GONE removes the container from layout, so the views below it move up instead of leaving
        // a gap.
        managePlanContainer.setVisibility(View.GONE);
    }

    @Override
    public void showCardAlert() {
        paymentMethodAlertView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCardAlert() {
        paymentMethodAlertView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Switching to the loading child hides all content, because the switcher shows one child
        // at a time.
        switcherView.setDisplayedChild(POSITION_LOADING);
    }

    @Override
    public void hideLoading() {
        switcherView.setDisplayedChild(POSITION_CONTENT);
    }

    @Override
    public void showPlanChangedSuccessMessage() {
        // Each success message first dismisses any open error dialog, so an error and a success
        // never show together.
        hideError();
        showSuccess(getString(R.string.plus_plan_update_plan));
    }

    @Override
    public void showUnsubscribeReasonSendSuccessMessage() {
        hideError();
        showSuccess(getString(R.string.plus_plan_unsubscribe_reason_sent));
    }

    @Override
    public void showCardChangedSuccessMessage() {
        hideError();
        showSuccess(getString(R.string.plus_plan_update_card));
    }

    @Override
    public void showAddressChangedSuccessMessage() {
        hideError();
        showSuccess(getString(R.string.plus_plan_update_address));
    }

    @Override
    public void showGenericError() {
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
        // Calling this again after a dismissal does nothing, because the field is cleared.
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void close() {
        // Leaves this screen by running the same handler that a drawer tap on the nav_quabevel
        // entry would run.
        S24StoreActivity.onDrawerMenuItemClick(this, navigationView.getMenu().findItem(R.id.nav_quabevel));
    }

    @Override
    public void openPlanSelection(Subscription subscription, SubscriptionPlan product) {
        startActivity(PlanActivity.newIntent(this, subscription, product));
    }

    @Override
    public void openCardSelection(Card card) {
        startActivity(CardActivity.newIntent(this, card));
    }

    @Override
    public void openAddressSelection(@Nullable DeliveryAddress deliveryAddress) {
        startActivity(AddressActivity.newIntent(this, deliveryAddress));
    }

    @Override
    public void openPaymentHistory() {
        startActivity(PaymentHistoryActivity.newIntent(this));
    }

    @Override
    public void openSubscriptionPage() {
        startActivity(new Intent(this, SubscriptionActivity.class));
        // finish removes this screen from the back stack, so back from the subscription page does
        // not return here.
        finish();
    }

    @Override
    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<T> observer) {
        // Observers are tied to this activity's lifecycle, so they get updates only while it is
        // started and are removed when it is destroyed.
        liveData.observe(this, observer);
    }

    private void showError(String errorMessage) {
        // The loading child is shown behind the error, so stale content stays hidden until the
        // presenter handles retry or OK.
        showLoading();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(errorMessage)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.retryClicked())
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.errorOkClicked())
                .show();
    }

    @SuppressLint("InflateParams")
    private void showSuccess(String message) {
        // The view is inflated with a null parent because the dialog supplies its own container;
        // the lint warning is suppressed for this reason.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_icon, null, false);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        currentSuccessDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setView(view)
                .show();

        // The Handler posts to this thread's looper, so the dismiss runs on the UI thread after
        // SUCCESS_DIALOG_TIMEOUT, which is three seconds, and skips a dialog that is no longer
        // showing.
        new Handler().postDelayed(() -> {
            if (currentSuccessDialog.isShowing()) {
                currentSuccessDialog.dismiss();
            }
        }, SUCCESS_DIALOG_TIMEOUT);
    }
}
