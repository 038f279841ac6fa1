/*
 * Lists the user's past orders in a screen that also hosts the shared navigation drawer.
 * setupViews looks up the widgets, wires the drawer and adapter, and creates an OrdersPresenter.
 * onStart asks the presenter for orders each time, and the presenter reports back through
 * setLoading, onGetOrders or onGetOrdersError. An empty result swaps the list for an empty view
 * with a button that jumps to the store. Tapping an order opens OrderActivity with it, and back or
 * the drawer delegate navigation to S24StoreActivity helpers.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.personalArea.OnOrdersView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.presenters.personalArea.OrdersPresenter;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.CapSelectedActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.adapters.OrderListAdapter;

import java.util.List;

public class OrdersActivity extends BaseActivity implements OnOrdersView, OrderListAdapter.OnOrderClickListener {

    private LinearLayoutManager layoutManager;

    private Toolbar toolbar;

    private TextView tvTitleToolbar;

    private NavigationView navigationView;

    private DrawerLayout mDrawerLayout;

    private RecyclerView ordersView;

    private OrdersPresenter presenter;

    private OrderListAdapter ordersAdapter;

    private View emptyView;

    private Button gotoStoreButton;

    @Override
    protected void setupViews() {
        // findViews must run first, because every field used below is assigned there and is null
        // until then.
        findViews();

        tvTitleToolbar.setText(R.string.orders);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.green24);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);

        // Each drawer selection closes the drawer and then returns whatever
        // S24StoreActivity.onDrawerMenuItemClick decides for the item.
        S24StoreActivity.setupDrawer(toolbar, navigationView, mDrawerLayout, (item) -> {
            mDrawerLayout.closeDrawers();
            return S24StoreActivity.onDrawerMenuItemClick(this, item);
        });

        layoutManager = new LinearLayoutManager(this);
        ordersView.setLayoutManager(layoutManager);
        // This activity is passed for both constructor arguments and receives taps through
        // onOrderClick.
        ordersAdapter = new OrderListAdapter(this, this);
        ordersView.setAdapter(ordersAdapter);

        gotoStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the Hawk key "store_opened" exists, the button goes to S24StoreActivity,
                // otherwise to CapSelectedActivity. CLEAR_TOP plus finish removes this screen from
                // the back stack.
                Class activity =
                        Hawk.contains("store_opened") ? S24StoreActivity.class : CapSelectedActivity.class;
                Intent i = new Intent(OrdersActivity.this, activity);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        // The presenter is created last and receives this activity as its OnOrdersView.
        presenter = new OrdersPresenter(this);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_orders;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check skips the fetch if setupViews has not yet created the presenter. Because
        // the fetch runs on every start, returning to this screen reloads the list.
        if (presenter != null) {
            presenter.getOrders();
        }
        S24Application.get().setAnalyticName("AP: I MIEI ORDINI");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(this);
        // Each resume re-checks the nav_orders entry so the drawer highlights this screen even
        // after another entry was selected elsewhere.
        Menu menu = navigationView.getMenu();
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.nav_orders);
            if (menuItem != null) {
                menuItem.setChecked(true);
            }
        }
    }
    
    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitleToolbar = (TextView) findViewById(R.id.tvTitleAllCategories);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        ordersView = (RecyclerView) findViewById(R.id.rvOrders);
        emptyView = findViewById(R.id.empty);
        gotoStoreButton = (Button) findViewById(R.id.goto_store);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up icon was set to the menu drawable, so home opens the drawer instead of
            // finishing.
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; it navigates exactly as if the drawer's nav_quabevel
        // item had been tapped.
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_quabevel);
        S24StoreActivity.onDrawerMenuItemClick(this, item);
    }

    @Override
    public void onGetOrders(List<Order> orders) {
        // Items are handed to the adapter before the visibility switch, so for an empty list only
        // emptyView is visible, and for one or more orders only the list is visible.
        ordersAdapter.setItems(orders);
        if (orders.isEmpty()) {
            ordersView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            ordersView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetOrdersError(S24Error error) {
        // A null error gets the same generic message as a non-network error.
        if (error != null) {
            String message = error.isNetworkError() ? "Problemi di connessione al server" : "Impossibile caricare i dati dal server.";
            showAlertMessage(message);
        } else {
            showAlertMessage("Impossibile caricare i dati dal server.");
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            setProgress();
        } else {
            deleteProgress();
        }
    }

    @Override
    public void onOrderClick(int position) {
        // The order is sent whole and also as separate id and s24_id extras, so OrderActivity can
        // read whichever it needs.
        Order order = ordersAdapter.getItem(position);
        Intent i = new Intent(this, OrderActivity.class);
        i.putExtra("order", order);
        i.putExtra("orderId", order.id);
        i.putExtra("orderS24Id", order.s24_id);
        startActivity(i);
    }
}
