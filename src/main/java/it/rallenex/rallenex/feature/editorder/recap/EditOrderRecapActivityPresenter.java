/*
 * Loads the original order and the delivery availabilities side by side, then, once both are
 * present, optionally checks the order's discount code and tells the view to draw the totals. On
 * confirm it rebuilds a CheckoutSend from the loaded order and submits it, then shows the
 * confirmation or an error. The fields order, availabilities, availabilityDataServer and
 * discountApplicable are shared state, written by the observer callbacks and read by checkDiscount
 * and confirmClicked. viewCreated must run first, and confirmClicked reads fields from order, so
 * it needs the order to have arrived.
 */
package it.rallenex.rallenex.feature.editorder.recap;

import android.arch.lifecycle.LiveData;
import android.support.annotation.Nullable;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.brandPromotion.Cart;
import it.rallenex.rallenex.models.cart.AvailabilityDataServer;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.CheckoutSend;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;

import java.util.ArrayList;
import java.util.List;

public class EditOrderRecapActivityPresenter implements EditOrderRecapPresenter {

    /**
     * Substrings searched for in the server's discount error message; the discount error handler
     * tests them in this order, and the first match wins.
     */
    private static final String DISCOUNT_CODE_EXPIRED = "expired";
    private static final String DISCOUNT_CODE_USED = "used";
    private static final String DISCOUNT_CODE_FIRST_DELIVERY = "first delivery only";
    private static final String DISCOUNT_CODE_MINIMUM_THRESHOLD = "minimum threshold";

    private final EditOrderRecapView view;
    private final EditOrderRecapViewModel viewModel;

    /**
     * Null until the corresponding observer delivers a success; never reset afterwards.
     */
    private Order order;
    private Availabilities availabilities;
    private AvailabilityDataServer availabilityDataServer;

    /**
     * Set only when a discount lookup succeeds. It stays false when there is no code or the lookup
     * fails, and then confirm sends no discount code.
     */
    private boolean discountApplicable;

    /**
     * Built once in the constructor, so a retry that calls viewCreated again attaches the same
     * observers to the new LiveData.
     */
    private final ResourceObserver<Order> orderObserver;
    private final ResourceObserver<Availabilities> availabilityObserver;
    private final ResourceObserver<DiscountValues> discountObserver;

    private Cart cart;
    private List<BrandPromotionDiscount> brandPromotions;

    EditOrderRecapActivityPresenter(EditOrderRecapView view, EditOrderRecapViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;

        this.orderObserver = createOrderObserver();
        this.availabilityObserver = createAvailabilityObserver();
        this.discountObserver = createDiscountObserver();
    }

    @Override
    public void viewCreated(Cart cart,
                            double orderTotal,
                            String orderId,
                            String storeId,
                            String location,
                            String funnel,
                            String lat,
                            String lng,
                            List<BrandPromotionDiscount> brandPromotions) {
        // Both loads start here and run independently; each success ends in checkDiscount, which
        // waits for the other.
        this.cart = cart;
        this.brandPromotions = brandPromotions;
        // Built before the availability request because it is passed there and reused later for
        // the discount lookup.
        this.availabilityDataServer = createAvailabilityDataServer(cart, orderTotal);

        LiveData<Resource<Order>> orderLiveResource = viewModel.getOrder(orderId);
        view.observeLiveData(orderLiveResource, orderObserver);

        LiveData<Resource<Availabilities>> availabilityLiveResource = viewModel.getAvailabilities(storeId, location, funnel, lat, lng, availabilityDataServer);
        view.observeLiveData(availabilityLiveResource, availabilityObserver);
    }

    @Override
    public void confirmClicked() {
        // Most checkout fields are copied from the order that was loaded. Only the cart items come
        // from the Intent, and only the subscription plan from the current profile.
        Profile profile = ProfileManager.getProfile();
        CheckoutSend checkoutSend = new CheckoutSend();
        checkoutSend.deliver_at_start = order.deliver_at_start;
        checkoutSend.deliver_at_end = order.deliver_at_end;
        checkoutSend.delivery_id = order.delivery_id;
        checkoutSend.delivery_id_invoice = order.delivery_id_invoice;
        checkoutSend.location_id = order.location_id;
        checkoutSend.payment = order.getPaymentMethod();
        checkoutSend.source_id = order.source_id;
        checkoutSend.delivery_cost = order.fees.delivery_cost;
        // The code is sent only when the last discount check found the cart above the code's
        // minimum; otherwise the edit is submitted without it.
        checkoutSend.discount_code = discountApplicable ? order.discount_code : null;
        checkoutSend.variation = order.fees.variation_fee;
        checkoutSend.variation_label = order.fees.variation_fee_label;
        checkoutSend.notes = order.notes;
        // Copied into a fresh ArrayList so the request holds its own list of cart items.
        checkoutSend.cart = new ArrayList<>(cart.asCartItems());
        checkoutSend.commission = order.fees.commission_fee;
        checkoutSend.subscription_plan_id = profile.subscription_plan_id;

        LiveData<Resource<Order>> checkoutResponseLiveData = viewModel.checkout(order.store_id, checkoutSend);
        // A fresh observer on every click, since each click yields a new checkout LiveData.
        ResourceObserver<Order> checkoutResponseResourceObserver = createCheckoutObserver();
        view.observeLiveData(checkoutResponseLiveData, checkoutResponseResourceObserver);
    }

    @Override
    public void errorOkClicked() {
        view.goBack();
    }

    @Override
    public void backClicked() {
        view.goBack();
    }

    @Override
    public void continueWithoutDiscountClicked() {
        // Only dismisses the dialog; discountApplicable keeps its value, so after a threshold miss
        // or a failed lookup the checkout omits the code.
        view.hideError();
    }

    private AvailabilityDataServer createAvailabilityDataServer(Cart cart, double cart_total) {
        AvailabilityDataServer availabilityDataServer = new AvailabilityDataServer();
        availabilityDataServer.cart = cart.asCartItems();
        // cart_total is the order total passed in through the Intent, not a sum computed from the
        // cart.
        availabilityDataServer.cart_total = cart_total;
        return availabilityDataServer;
    }

    private ResourceObserver<Order> createOrderObserver() {
        return new ResourceObserver.Builder<Order>()
                .onSuccess(order -> {
                    this.order = order;
                    checkDiscount();
                })
                .onError(throwable -> {
                    view.showError(throwable);
                    view.hideLoading();
                })
                .onLoading(data -> {
                    view.hideError();
                    view.showLoading();
                })
                .build();
    }

    private ResourceObserver<Availabilities> createAvailabilityObserver() {
        return new ResourceObserver.Builder<Availabilities>()
                .onSuccess(availabilities -> {
                    this.availabilities = availabilities;
                    checkDiscount();
                })
                .onError(throwable -> {
                    view.showError(throwable);
                    view.hideLoading();
                })
                .onLoading(data -> {
                    view.hideError();
                    view.showLoading();
                })
                .build();
    }

    private ResourceObserver<DiscountValues> createDiscountObserver() {
        return new ResourceObserver.Builder<DiscountValues>()
                .onSuccess(discountValues -> {
                    // For example, products_min 30.0 against cart_total 25.0 gives false: totals
                    // are drawn without the discount and the threshold dialog follows. With
                    // products_min 20.0 it gives true and the discount is shown.
                    discountApplicable = discountValues.products_min <= availabilities.cart_total;

                    // updateTotals runs before any error dialog, because its hideError would
                    // otherwise dismiss the dialog that was just shown.
                    updateTotals(discountApplicable ? discountValues : null);

                    if(!discountApplicable) {
                        view.showDiscountThresholdNotMetError(discountValues.products_min,
                                availabilities.cart_total);
                    }
                })
                .onError(throwable -> {
                    updateTotals(null);

                    if(throwable instanceof S24ApiException) {
                        String errorMessage = throwable.getMessage();
                        // For example, a message containing both "expired" and "used" shows the
                        // not-valid error, because "expired" is tested first.
                        if(errorMessage.contains(DISCOUNT_CODE_EXPIRED))
                            view.showDiscountCodeNotValidError();
                        else if(errorMessage.contains(DISCOUNT_CODE_USED))
                            view.showDiscountCodeAlreadyUsedError();
                        else if(errorMessage.contains(DISCOUNT_CODE_FIRST_DELIVERY))
                            view.showDiscountCodeFirstDeliveryError();
                        else if(errorMessage.contains(DISCOUNT_CODE_MINIMUM_THRESHOLD))
                            view.showDiscountCodeMinimumThresholdError();
                        else
                            view.showDiscountCodeGenericError();
                    } else {
                        // A failure that is not an S24ApiException gets the connection dialog,
                        // whose retry reloads the order and the availabilities as well.
                        view.showError(throwable);
                    }
                })
                .onLoading(data -> {
                    view.hideError();
                    view.showLoading();
                })
                .build();
    }

    private ResourceObserver<Order> createCheckoutObserver() {
        return new ResourceObserver.Builder<Order>()
                .onSuccess(newOrder -> {
                    // Only after the server accepts the edit is the app-wide cart reset and the
                    // confirmation screen opened with the old and new orders.
                    S24Application.get().resetCart();
                    view.hideLoading();
                    view.showThankYou(this.order, newOrder);
                })
                .onError(throwable -> {
                    view.hideLoading();
                    if(throwable instanceof S24ApiException) {
                        // API errors carry an S24Error, shown as a dialog that closes the screen;
                        // other failures get the retryable connection dialog.
                        S24ApiException apiException = (S24ApiException) throwable;
                        view.showEditOrderError(apiException.getError());
                    } else {
                        view.showError(throwable);
                    }
                })
                .onLoading(data -> view.showLoading())
                .build();
    }

    // Runs once both the order and the availabilities have been loaded
    private synchronized void checkDiscount() {
        // Neither field is ever cleared, so any later success from either source passes this check
        // again and repeats the discount lookup.
        if(order == null || availabilities == null)
            return;

        if(StringUtils.noEmpty(order.discount_code)) {
            // The lookup uses the order's store, code and location, the fixed base delivery cost
            // from availabilities and the same cart payload as the availability request.
            LiveData<Resource<DiscountValues>> discountLiveResource = viewModel.getDiscount(order.store_id, order.discount_code, order.location_id, availabilities.delivery_cost_fixed_base, availabilityDataServer);
            view.observeLiveData(discountLiveResource, discountObserver);
        } else {
            // With no discount code, the totals are drawn at once without a discount.
            updateTotals(null);
        }
    }

    private void updateTotals(@Nullable DiscountValues discountValues) {
        // Clears the loader and any open dialog before the totals are drawn, so callers that want
        // an error dialog must show it after this call.
        view.hideLoading();
        view.hideError();
        view.showTotals(order, availabilities, discountValues, brandPromotions);
    }
}
