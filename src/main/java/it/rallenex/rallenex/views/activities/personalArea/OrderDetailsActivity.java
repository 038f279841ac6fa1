/*
 * Shows the contents of one order passed in through the intent and lets the user order it again or
 * edit it. setupViews reads the order, titles the toolbar with its number and hands the order to
 * an OrderDetailsAdapter, which calls back onOrderAgain or onEditOrder. Editing goes through
 * S24OrdersCommunication, which reports back via the OnOrdersCommunication methods here. A
 * successful edit reopens the order's store, a 412 opens the unavailable-products screen, and any
 * other failure shows an alert.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.S24OrdersCommunication;
import it.rallenex.rallenex.feature.editorder.UnavailableProductsActivity;
import it.rallenex.rallenex.interfaces.personalArea.OnOrdersCommunication;
import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.EditOrderResponse;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.models.personalArea.OrderResponse;
import it.rallenex.rallenex.models.personalArea.OrdersResponse;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.adapters.OrderDetailsAdapter;
import it.rallenex.rallenex.views.recyclerviews.DividerItemDecoration;

import java.util.Locale;

public class OrderDetailsActivity extends BaseActivity implements OrderDetailsAdapter.OnOrderAgainClickListener, OnOrdersCommunication {

    /**
     * HTTP status that onOrderEditError treats as "some products are unavailable" rather than as a
     * generic failure.
     */
    private static final int UNAVAILABLE_PRODUCTS_ERROR = 412;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tvTitleAllCategories)
    TextView tvTitleToolbar;

    @InjectView(R.id.details)
    RecyclerView detailsView;

    LinearLayoutManager layoutManager;

    OrderDetailsAdapter detailsAdapter;

    private S24OrdersCommunication comm24;

    private Order order;

    @Override
    protected void setupViews() {
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.green24);
        // Passing this registers the activity as the listener, so onOrderEdit and onOrderEditError
        // receive the results of the editOrder call below.
        comm24 = new S24OrdersCommunication("https://www.grocery-app.example/", this);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_up);
        ab.setDisplayHomeAsUpEnabled(true);

        // The launching intent must carry a Parcelable "order" whose s24_id is a decimal integer
        // string; for example "0042" parses to 42 and the title reads "Carrello 42".
        order = getIntent().getParcelableExtra("order");
        tvTitleToolbar.setText(String.format(Locale.ITALY, "Carrello %d", Integer.parseInt(order.s24_id)));

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailsView.setLayoutManager(layoutManager);
        detailsView.addItemDecoration(new DividerItemDecoration(this, 1));

        // The adapter gets this activity as its OnOrderAgainClickListener, so its buttons land in
        // onOrderAgain and onEditOrder.
        detailsAdapter = new OrderDetailsAdapter(order, this);
        detailsView.setAdapter(detailsAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onStart() {
        super.onStart();
        S24Application.get().setAnalyticName("AP: DO: VEDI CARRELLO");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOrderAgain() {
        CartDetailsActivity.createForOrder(this, order);
    }

    @Override
    public void onEditOrder() {
        // Progress is shown before the request; both edit callbacks call deleteProgress first, so
        // it is cleared on success and on error.
        setProgress();
        comm24.editOrder(order.id, false);
    }

    /**
     * Empty implementations required by OnOrdersCommunication; comm24 is only used for editOrder
     * on this screen.
     */
    @Override
    public void onGetOrders(OrdersResponse result) {

    }

    @Override
    public void onGetOrdersError(S24Error error) {

    }

    @Override
    public void onGetOrder(OrderResponse result) {

    }

    @Override
    public void onGetOrderError(S24Error error) {

    }

    @Override
    public void onOrderEdit(EditOrderResponse result) {
        deleteProgress();
        // The edit succeeded, so the store is reopened using the order's own store and location.
        S24Application.forceStoreAndOpen(this, S24StoreActivity.class, order.store, order.location, true);
    }

    @Override
    public void onOrderEditError(S24EditOrderError error) {
        deleteProgress();
        // A 412 passes the order and the error's item list to UnavailableProductsActivity; any
        // other status shows a connection message or a generic load error.
        if (error.getHttpStatus() == UNAVAILABLE_PRODUCTS_ERROR) {
            startActivity(UnavailableProductsActivity.getIntent(this, order, error.errors));
        } else {
            String message = error.isNetworkError() ? "Problemi di connessione al server" : "Impossibile caricare i dati dal server.";
            showAlertMessage(message);
        }
    }
}
