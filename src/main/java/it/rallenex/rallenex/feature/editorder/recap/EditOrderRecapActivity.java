/*
 * Recap screen for an edited order: it shows delivery day, address, payment type and a fee
 * breakdown, and lets the user confirm. Callers build its Intent with the static getIntent.
 * setupViews configures the toolbar, creates the presenter and replays the extras into it through
 * notifyPresenter. From then on the presenter drives the screen through the EditOrderRecapView
 * callbacks. At most one dialog is kept in currentDialog, because every dialog path first calls
 * hideError to dismiss the previous one. loadingSwitcher flips between the content child and the
 * loading child.
 */
package it.rallenex.rallenex.feature.editorder.recap;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.brandPromotion.Cart;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.cartcheckout.ConfirmCodeActivity;
import it.rallenex.rallenex.views.customviews.RecapFeesView;

import java.util.List;

import org.parceler.Parcels;

public class EditOrderRecapActivity extends BaseActivity implements EditOrderRecapView {

    /**
     * Child indices inside loadingSwitcher, used by showLoading and hideLoading; they must follow
     * the order of the switcher's children in the layout.
     */
    private static final int CONTENT_VIEW = 0;
    private static final int LOADING_VIEW = 1;

    /**
     * Extra keys shared by the static getIntent, which writes them, and notifyPresenter, which
     * reads them back; renaming one side alone makes the value arrive as its default.
     */
    public static final String CART = "cart";
    public static final String ORDER_TOTAL = "order_total";
    public static final String ORDER_ID = "order_id";
    public static final String STORE_ID = "store_id";
    public static final String FUNNEL = "funnel";
    public static final String LOCATION = "location";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String BRAND_PROMOTIONS = "brand_promotions";

    /**
     * Filled by EditOrderRecapActivity$$ViewInjector, which fails if any of these ids is absent,
     * so setupViews can use them without null checks.
     */
    @InjectView(R.id.tvTitleAllCategories) TextView toolbarTitleView;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.tvDay) TextView dayView;
    @InjectView(R.id.tvAddress) TextView addressView;
    @InjectView(R.id.tvPaymentType) TextView paymentTypeView;
    @InjectView(R.id.tvTermsAndConditions) TextView termsAndConditionsView;
    @InjectView(R.id.recap_fees) RecapFeesView feesView;
    @InjectView(R.id.loading_switcher) ViewSwitcher loadingSwitcher;

    private EditOrderRecapPresenter presenter;
    /**
     * Kept so that the retry button in showError can replay the same extras into the presenter and
     * restart both loads.
     */
    private Bundle bundle;
    /**
     * The dialog currently on screen, or null; hideError dismisses it and clears it.
     */
    private AlertDialog currentDialog;

    /**
     * Static helper with its own parameter list, not an override of Activity.getIntent();
     * setupViews calls the inherited no-argument getIntent() to read these extras back. Cart and
     * the promotion list are wrapped with Parceler so they can travel as Parcelable extras.
     */
    public static Intent getIntent(Activity activity,
                                   Cart cart,
                                   double orderTotal,
                                   String orderId,
                                   String storeId,
                                   String location,
                                   String funnel,
                                   String lat,
                                   String lng,
                                   List<BrandPromotionDiscount> brandPromotions) {

        Intent intent = new Intent(activity, EditOrderRecapActivity.class);
        intent.putExtra(CART, Parcels.wrap(cart));
        intent.putExtra(ORDER_TOTAL, orderTotal);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(STORE_ID, storeId);
        intent.putExtra(LOCATION, location);
        intent.putExtra(FUNNEL, funnel);
        intent.putExtra(LAT, lat);
        intent.putExtra(LNG, lng);
        intent.putExtra(BRAND_PROMOTIONS, Parcels.wrap(brandPromotions));

        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_order_recap;
    }

    @Override
    protected void setupViews() {
        toolbarTitleView.setText(getString(R.string.order_summary));
        // The toolbar must be installed as the support action bar before getSupportActionBar can
        // return it for the up-arrow setup below.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        termsAndConditionsView.setText(ResourceUtils.getTermsAndConditionsWithLinks(this));
        // Without LinkMovementMethod the links in the terms text would render but not respond to
        // taps.
        termsAndConditionsView.setMovementMethod(LinkMovementMethod.getInstance());


        // The presenter is created before the extras are read, because notifyPresenter calls into
        // it straight away.
        presenter = new EditOrderRecapActivityPresenter(this, getViewModel(EditOrderRecapViewModel.class));

        bundle = getIntent().getExtras();
        // With no extras, viewCreated is never called, so no load starts and the screen stays
        // empty.
        if(bundle != null) {
            notifyPresenter(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing first stops an open dialog from outliving the activity window it was shown
        // on.
        hideError();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow is routed through the presenter, which answers with goBack, and
            // so finish.
            case android.R.id.home:
                presenter.backClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bound to btnConfirm by the injector; the presenter builds and submits the checkout from the
     * order it has loaded.
     */
    @OnClick(R.id.btnConfirm) void onClick() {
        presenter.confirmClicked();
    }

    @Override
    public void showTotals(Order order,
                           Availabilities availabilities,
                           @Nullable DiscountValues discountValues,
                           List<BrandPromotionDiscount> brandPromotions) {
        // The three text rows are always filled from the order. The fee breakdown is bound only
        // when availabilities is present. A null discountValues shows the fees without any
        // discount.
        dayView.setText(order.getDeliveryDateAndTime(this));
        addressView.setText(order.getFullDeliveryAddress());
        paymentTypeView.setText(order.getPaymentMethodLabel());

        if(availabilities != null) {
            feesView.bindData(availabilities,
                    discountValues,
                    order.fees.variation_fee,
                    order.contract,
                    brandPromotions,
                    order.fees.variation_fee_label);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        hideError();
        // The message is the same no-connection text whatever the throwable is. Retry calls
        // viewCreated again with the stored bundle. Cancel leaves the screen.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(getString(R.string.sever_noconnection))
                .setPositiveButton(R.string.dialog_retry, (di, i) -> notifyPresenter(bundle))
                .setNegativeButton(R.string.dialog_cancel, (di, i) -> presenter.backClicked())
                .show();
    }

    @Override
    public void showEditOrderError(S24Error error) {
        // The user-facing text is derived from the server error message. The dialog's only button
        // leads to errorOkClicked, which closes the screen.
        String errorMessage = S24Utils.getOrderErrorMessage(this, error.message);
        showCheckoutError(errorMessage);
    }

    @Override
    public void hideError() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            // Cleared so that a second call does nothing and the next dialog starts from a clean
            // slot.
            currentDialog = null;
        }
    }

    @Override
    public void showLoading() {
        loadingSwitcher.setDisplayedChild(LOADING_VIEW);
    }

    @Override
    public void hideLoading() {
        loadingSwitcher.setDisplayedChild(CONTENT_VIEW);
    }

    @Override
    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<T> observer) {
        // Observing with the activity as LifecycleOwner means updates arrive only while it is
        // started and the observer is dropped when it is destroyed.
        liveData.observe(this, observer);
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void showDiscountCodeNotValidError() {
        // The discount-error variants differ only in the string resource; all of them go through
        // showDiscountCodeError.
        String errorMessage = getString(R.string.discount_code_not_valid_error);
        showDiscountCodeError(errorMessage);
    }

    @Override
    public void showDiscountCodeAlreadyUsedError() {
        String errorMessage = getString(R.string.discount_code_already_used_error);
        showDiscountCodeError(errorMessage);
    }

    @Override
    public void showDiscountCodeFirstDeliveryError() {
        String errorMessage = getString(R.string.discount_code_first_order_error);
        showDiscountCodeError(errorMessage);
    }

    @Override
    public void showDiscountCodeMinimumThresholdError() {
        String errorMessage = getString(R.string.discount_code_minimum_threshold_error);
        showDiscountCodeError(errorMessage);
    }

    @Override
    public void showDiscountCodeGenericError() {
        String errorMessage = getString(R.string.discount_code_generic_error);
        showDiscountCodeError(errorMessage);
    }

    @Override
    public void showDiscountThresholdNotMetError(double productsMin, double cartTotal) {
        // Both amounts are formatted with MathUtils.priceFormat into the message placeholders. For
        // example, a minimum of 30.0 and a cart total of 25.0 fill the two slots in that order.
        String errorMessage = getString(R.string.discount_code_error_cart_min,
                MathUtils.priceFormat(productsMin),
                MathUtils.priceFormat(cartTotal));
        showDiscountCodeError(errorMessage);
    }

    @Override
    public void showThankYou(Order oldOrder, Order newOrder) {
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the confirmation screen
        // cannot return to this edit flow. The old and new orders go along with an edit_order
        // flag.
        Intent intent = new Intent(getApplicationContext(), ConfirmCodeActivity.class);
        intent.putExtra("edit_order", true);
        intent.putExtra("old_order", oldOrder);
        intent.putExtra("new_order", newOrder);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    private void notifyPresenter(Bundle bundle) {
        // A missing key falls back to 0.0 or an empty string. The two Parceler wrappers are
        // unwrapped into the original Cart and list objects.
        presenter.viewCreated((Cart) Parcels.unwrap(bundle.getParcelable(CART)),
                bundle.getDouble(ORDER_TOTAL, 0.0d),
                bundle.getString(ORDER_ID, ""),
                bundle.getString(STORE_ID, ""),
                bundle.getString(LOCATION, ""),
                bundle.getString(FUNNEL, ""),
                bundle.getString(LAT, ""),
                bundle.getString(LNG, ""),
                Parcels.unwrap(bundle.getParcelable(BRAND_PROMOTIONS)));
    }

    private void showCheckoutError(String message) {
        hideError();
        // A single OK button sends the user back through errorOkClicked.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, (di, i) -> presenter.errorOkClicked())
                .show();
    }

    private void showDiscountCodeError(String message) {
        hideError();
        // "Continue without discount" only dismisses the dialog and keeps the screen, whose totals
        // were already drawn without a discount. Cancel leaves the screen.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.continue_without_discount_code,
                        (di, i) -> presenter.continueWithoutDiscountClicked())
                .setNegativeButton(R.string.dialog_cancel, (di, i) -> presenter.backClicked())
                .show();
    }
}
