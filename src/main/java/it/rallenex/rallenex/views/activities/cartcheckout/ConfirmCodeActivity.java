/*
 * Shows the order-received screen after checkout and reports the purchase to analytics. setupViews
 * reads one of two sets of intent extras, clears the stored cart and calls orderConfirmed. That
 * method puts the thanks fragment in place. For a new order it asks ConfirmPresenter for the
 * user's order count, and the answer comes back through onOrdersHistoricalResponse or
 * onOrdersHistoricalResponseError. For an edited order it sends an edit event directly. Every
 * reporting path reads and then sets the Hawk flag "thanks_events_sent", so nothing is reported
 * again while that flag stays true.
 */
package it.rallenex.rallenex.views.activities.cartcheckout;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.interfaces.OnComfirm;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.checkout.CheckOutResponse;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.presenters.ConfirmPresenter;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.tracking.AppsFlyerUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.fragments.referral.CheckoutThanksFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the presenter's order-count callbacks through OnComfirm. onClick is registered by the
 * interface but does nothing.
 */
public class ConfirmCodeActivity extends BaseActivity implements View.OnClickListener, OnComfirm {

    private RelativeLayout rlRoot;
    private Toolbar toolbar;
    private TextView tvTitleToolbar;
    private ConfirmPresenter cartPresenter;

    /**
     * The fields from here to numItems are filled only when the intent is not an edit. In the edit
     * path they keep their defaults of null and zero.
     */
    private String idorder;
    private String s24id;
    private double value;
    private String method;
    private int numItems;
    /**
     * Set only in the edit path, from the "old_order" and "new_order" parcelables.
     */
    private Order oldOrder, newOrder;

    /**
     * Chooses between the new-order path and the edit path. It stays false when the intent has no
     * extras.
     */
    private boolean editOrder = false;

    /**
     * Stops fragment transactions from being started once onDestroy has run, for example if a late
     * callback reaches showFragment.
     */
    private boolean destroyed;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_confirm_code;
    }

    protected void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitleToolbar = (TextView) findViewById(R.id.tvTitleAllCategories);
        rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setupViews() {
        // Reset on every setup, because this flag is the only guard showFragment checks.
        destroyed = false;
        findViews();
        setTitle("");
        cartPresenter = new ConfirmPresenter(this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            editOrder = intent.getBooleanExtra("edit_order", false);
            if (!editOrder) {
                idorder = intent.getStringExtra("idorder");
                s24id = intent.getStringExtra("s24id");
                value = intent.getDoubleExtra("total", 0);
                method = intent.getStringExtra("method");
                // If "numItems" is missing, it defaults to 1, and that count is what the Facebook
                // purchase event reports.
                numItems = intent.getIntExtra("numItems", 1);
            } else {
                oldOrder = intent.getParcelableExtra("old_order");
                newOrder = intent.getParcelableExtra("new_order");
            }
        }
        // The order has been placed, so the saved cart is dropped before anything else is shown.
        Hawk.remove("cartUser");
        toolbar.setBackgroundResource(R.color.green24);
        // Confirmation runs straight away during setup, with no user action needed.
        orderConfirmed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so bus events reach this screen only while it is
        // in the foreground.
        S24Application.get().getBus().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        S24Application.get().getBus().unregister(this);
    }

    /**
     * type selects the operation: 0 adds, 1 replaces, 3 shows, 4 hides. Any other value only
     * records a back-stack entry. typeAnim is read only when anim is true.
     */
    private void showFragment(Fragment fragment, String tag, int container, boolean anim, int typeAnim, int type) {
        if (!destroyed) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (anim) {
                if (typeAnim == S24Constants.TYPE_ANIMATION_BACK)
                    ft.setCustomAnimations(R.animator.slide_in_back, R.animator.slide_out_back);
                else if (typeAnim == S24Constants.TYPE_ANIMATION_UP)
                    ft.setCustomAnimations(R.animator.slide_in_up, R.animator.slide_out_up);
                else if (typeAnim == S24Constants.TYPE_ANIMATION_DOWN)
                    ft.setCustomAnimations(R.animator.slide_down, R.animator.slide_up);
                else if (typeAnim == S24Constants.TYPE_ANIMATION_NEXT)
                    ft.setCustomAnimations(R.animator.slide_in, R.animator.slide_out);
            }
            if (type == 0)
                ft.add(container, fragment, tag);
            if (type == 4)
                ft.hide(fragment);
            if (type == 3)
                ft.show(fragment);
            if (type == 1)
                ft.replace(container, fragment, tag);
            // Every call adds a back-stack entry, but onBackPressed never pops it.
            ft.addToBackStack(null);
            // Allowing state loss lets the commit go through after the state is saved, instead of
            // throwing. The change may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }


    public void orderConfirmed() {
        S24Application.get().setAnalyticName("ORDINE CONFERMATO");
        deleteProgress();
        tvTitleToolbar.setText("Ordine ricevuto");
        Fragment fragment = !editOrder ? CheckoutThanksFragment.createInstance(idorder, s24id, value, method) : CheckoutThanksFragment.createInstance(oldOrder, newOrder);
        // Because anim is false, the animation type passed here has no effect. Type 1 replaces
        // whatever is in container_code.
        showFragment(fragment, "thanks", R.id.container_code, false, S24Constants.TYPE_ANIMATION_NEXT, 1);
        if (!editOrder)
            cartPresenter.getOrdersHistorical();
        else
            sendEditOrderEvents();
    }

    @Override
    public void onOrdersHistoricalResponse(int ordersHistorical) {
        // The flag is read and then set to true before the check. A repeated callback, or a later
        // screen, therefore returns early, even if the sends below fail.
        boolean eveentsSent = Hawk.get("thanks_events_sent",false);
        Hawk.put("thanks_events_sent",true);

        if (eveentsSent) {
            return;
        }

        String customerType;
        // An order count of 0 or 1 counts as a new customer. For example, 1 gives "new customer"
        // and 2 gives "returning customer".
        if (ordersHistorical <= 1) {
            customerType = "new customer";
        } else {
            customerType = "returning customer";
        }

        MixpanelUtils.setSuperProperty("Customer Type", customerType);
        sendMixpanelEvent(customerType);

        if (ordersHistorical <= 1) {
            // Parsing removes leading zeros, so idorder "007" with s24id "AB" becomes "7-AB". A
            // non-numeric idorder throws NumberFormatException.
            String idTransaction = Integer.parseInt(idorder) + "-" + s24id;
            //FIREBASE
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, idTransaction);
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "EUR");
            bundle.putString("payment_method", method);
            FirebaseAnalytics.getInstance(this).logEvent("first_order", bundle);

            //GOOGLE ANALYTICS
            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder()
                    .setCategory("first-order")
                    .setAction(method)
                    .setLabel(idTransaction)
                    .setValue(18L);
            S24Application.get().sendEvent(event);

        }

        // The Facebook purchase is logged for both customer types. Only the "first_order" flag
        // tells them apart.
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        params.putInt("first_order", (ordersHistorical <= 1) ? 1 : 0);
        // BigDecimal.valueOf uses the double's shortest string form, so a total of 12.5 is logged
        // as exactly 12.5.
        logger.logPurchase(BigDecimal.valueOf(value), Currency.getInstance("EUR"), params);

    }

    @Override
    public void onOrdersHistoricalResponseError(S24Error s24Error) {
        // Uses the same once-only gate as the success callback. Because the order count is
        // unknown, no customer type is sent, no super property is set, and the purchase is marked
        // as not a first order.
        boolean eventsSent = Hawk.get("thanks_events_sent",false);
        Hawk.put("thanks_events_sent",true);

        if (eventsSent) {
            return;
        }
        sendMixpanelEvent(null);

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        params.putInt("first_order", 0);
        logger.logPurchase(BigDecimal.valueOf(value), Currency.getInstance("EUR"), params);


    }

    /**
     * Builds the Mixpanel "Transaction" event and the AppsFlyer purchase from the order saved
     * under "last_order". If no order is saved, nothing is sent. customerType may be null when it
     * is called from the error path.
     */
    private void sendMixpanelEvent(String customerType) {
        CheckOutResponse.Order lastOrder = Hawk.get("last_order", null);
        Store store = Hawk.get("store");

        if (lastOrder == null) {
            return;
        }
        // created_at must match "yyyy-MM-dd HH:mm:ss" to be parsed into a date.
        Date orderDate = DateUtil.toDate("yyyy-MM-dd HH:mm:ss", lastOrder.created_at);
        String timeString = DateUtil.getTimeString(orderDate);


        AppsFlyerUtils.sendPurchaseEvent(this, lastOrder.s24_id, MathUtils.round(lastOrder.order_total, 2), customerType);

        // These six lists are parallel: the item at index i in each one describes the same order
        // line.
        List<String> productIds = new ArrayList<>(lastOrder.details.size());
        List<String> productNames = new ArrayList<>(lastOrder.details.size());
        List<String> brands = new ArrayList<>(lastOrder.details.size());
        List<Double> prices = new ArrayList<>(lastOrder.details.size());
        List<String> categoryIds = new ArrayList<>(lastOrder.details.size());
        List<Double> quantities = new ArrayList<>(lastOrder.details.size());
        for (Product product : lastOrder.details) {
            productIds.add(product.item_id);
            productNames.add(product.name);
            brands.add(product.brand);
            // The store's percentage is applied to each line. Unlike sendEditOrderEvents, this
            // method does not check that a store was saved.
            Product partial = product.createPartial(store.percentage);
            // The line total is rounded to two decimals, so 3.456 becomes 3.46.
            double price = MathUtils.round(partial.totalPartial, 2);
            prices.add(price);
            categoryIds.add(product.category_id);
            quantities.add(product.quantity);
        }
        // Both people properties are incremented, so revenue and order count add up across orders
        // rather than being replaced.
        MixpanelUtils.incrementPeopleProperty("Life Time Revenue", MathUtils.round(lastOrder.order_total, 2));
        MixpanelUtils.incrementPeopleProperty("Order Count", 1);

        Map<String, Object> eventProps = new HashMap<>();
        eventProps.put("Order Date", timeString);
        eventProps.put("orderID", lastOrder.s24_id);
        eventProps.put("Order Revenue", MathUtils.round(lastOrder.order_total, 2));
        eventProps.put("Order Shipping Value", MathUtils.round(lastOrder.delivery_cost_fixed, 2));
        eventProps.put("Order Coupon Code", lastOrder.discount_code);
        eventProps.put("Cart Product IDs", productIds);
        eventProps.put("Cart Product Names", productNames);
        eventProps.put("Cart Product Brands", brands);
        eventProps.put("Cart Product Prices", prices);
        eventProps.put("Cart Product Categories", categoryIds);
        eventProps.put("Cart Product QTYs", quantities);
        //Send event
        MixpanelUtils.sendEvent("Transaction", eventProps);
        // Clearing the saved order means a second call finds null and sends nothing.
        Hawk.put("last_order", null);
    }

    /**
     * Starts the store screen as the root of a fresh task, clearing the back stack, and then
     * closes this screen.
     */
    public void gotoMarket() {
        Intent i = new Intent(getApplicationContext(), S24StoreActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always leaves for the store, so the user cannot return to checkout.
        gotoMarket();
    }

    /**
     * Sends the "Order Edited" event comparing the old and new orders. The flag is set to true
     * even when the method then returns because an order or the store is missing.
     */
    private void sendEditOrderEvents() {
        boolean eventsSent = Hawk.get("thanks_events_sent", false);
        Hawk.put("thanks_events_sent", true);
        Store store = Hawk.get("store");
        if (eventsSent || oldOrder == null || newOrder == null || store == null) {
            return;
        }
        Date orderDate = DateUtil.toDate("yyyy-MM-dd HH:mm:ss", newOrder.created_at);
        String timeString = DateUtil.getTimeString(orderDate);

        // Builds the same parallel product lists as sendMixpanelEvent, but from the new order's
        // lines.
        List<String> productIds = new ArrayList<>(newOrder.details.size());
        List<String> productNames = new ArrayList<>(newOrder.details.size());
        List<String> brands = new ArrayList<>(newOrder.details.size());
        List<Double> prices = new ArrayList<>(newOrder.details.size());
        List<String> categoryIds = new ArrayList<>(newOrder.details.size());
        List<Double> quantities = new ArrayList<>(newOrder.details.size());
        for (Product product : newOrder.details) {
            productIds.add(product.item_id);
            productNames.add(product.name);
            brands.add(product.brand);
            Product partial = product.createPartial(store.percentage);
            double price = MathUtils.round(partial.totalPartial, 2);
            prices.add(price);
            categoryIds.add(product.category_id);
            quantities.add(product.quantity);
        }
        // Unlike the Transaction event, this one carries both order IDs. It does not increment
        // people properties or clear "last_order".
        Map<String, Object> eventProps = new HashMap<>();
        eventProps.put("New Order Date", timeString);
        eventProps.put("New Order ID", newOrder.s24_id);
        eventProps.put("Old Order ID", oldOrder.s24_id);
        eventProps.put("Order Revenue", MathUtils.round(newOrder.order_total, 2));
        eventProps.put("Order Shipping Value", MathUtils.round(newOrder.delivery_cost_fixed, 2));
        eventProps.put("Order Coupon Code", newOrder.discount_code);
        eventProps.put("Cart Product IDs", productIds);
        eventProps.put("Cart Product Names", productNames);
        eventProps.put("Cart Product Brands", brands);
        eventProps.put("Cart Product Prices", prices);
        eventProps.put("Cart Product Categories", categoryIds);
        eventProps.put("Cart Product QTYs", quantities);

        MixpanelUtils.sendEvent("Order Edited", eventProps);

    }
}
