/*
 * Lists the user's saved shopping lists in a screen that also hosts the shared navigation drawer.
 * setupViews finds the widgets, wires the drawer and adapter, creates a ShoppingListsPresenter and
 * records the analytics name once. onStart fetches the lists on every start, and results come back
 * through setLoading, onGetShoppingLists and onGetShoppingListsError. An empty result shows an
 * empty view whose button jumps to the store. Tapping a list opens CartDetailsActivity in
 * shopping-list mode, and back delegates to S24StoreActivity's drawer handling.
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
import it.rallenex.rallenex.interfaces.personalArea.OnShoppingListsView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.personalArea.ShoppingList;
import it.rallenex.rallenex.presenters.personalArea.CartDetailsPresenter;
import it.rallenex.rallenex.presenters.personalArea.ShoppingListsPresenter;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.CapSelectedActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.adapters.ShoppingListsListAdapter;

import java.util.List;

public class ShoppingListsActivity extends BaseActivity implements ShoppingListsListAdapter.OnShoppingListClickListener, OnShoppingListsView {

    private LinearLayoutManager layoutManager;

    private Toolbar toolbar;

    private TextView tvTitleToolbar;

    private NavigationView navigationView;

    private DrawerLayout mDrawerLayout;

    private RecyclerView shoppingListsView;

    private ShoppingListsPresenter presenter;

    private ShoppingListsListAdapter shoppingListsAdapter;

    private View emptyView;

    private Button gotoStoreButton;

    @Override
    protected void setupViews() {
        // findViews has to come first, since every widget field used afterwards stays null until
        // it runs.
        findViews();

        tvTitleToolbar.setText(R.string.shopping_lists);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.green24);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);

        // Each drawer selection closes the drawer and returns the result of
        // S24StoreActivity.onDrawerMenuItemClick for that item.
        S24StoreActivity.setupDrawer(toolbar, navigationView, mDrawerLayout, (item) -> {
            mDrawerLayout.closeDrawers();
            return S24StoreActivity.onDrawerMenuItemClick(this, item);
        });

        layoutManager = new LinearLayoutManager(this);
        shoppingListsView.setLayoutManager(layoutManager);
        // The activity fills both constructor arguments; list taps return through
        // onShoppingListClick.
        shoppingListsAdapter = new ShoppingListsListAdapter(this, this);
        shoppingListsView.setAdapter(shoppingListsAdapter);

        gotoStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Hawk key "store_opened" chooses the destination: S24StoreActivity when
                // present, CapSelectedActivity otherwise. CLEAR_TOP plus finish leaves this screen
                // off the back stack.
                Class activity =
                        Hawk.contains("store_opened") ? S24StoreActivity.class : CapSelectedActivity.class;
                Intent i = new Intent(ShoppingListsActivity.this, activity);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        // The presenter gets this activity as its OnShoppingListsView, so its results arrive in
        // the callbacks below.
        presenter = new ShoppingListsPresenter(this);

        // The analytics name is set here, once per creation of the activity, rather than on every
        // start.
        S24Application.get().setAnalyticName("AP: CARRELLI SALVATI");
    }

    @Override
    public void onBackPressed() {
        // Back is routed as a tap on the drawer's nav_quabevel item instead of finishing this
        // activity.
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_quabevel);
        S24StoreActivity.onDrawerMenuItemClick(this, item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shopping_lists;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips the fetch if the presenter has not been created yet. Because the fetch runs on
        // each start, returning from a list's details reloads the data.
        if (presenter != null) {
            presenter.getShoppingLists();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(this);
        // Re-checking nav_saved_carts on every resume keeps the drawer highlight on this screen.
        Menu menu = navigationView.getMenu();
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.nav_saved_carts);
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
        shoppingListsView = (RecyclerView) findViewById(R.id.rvShoppingLists);
        emptyView = findViewById(R.id.empty);
        gotoStoreButton = (Button) findViewById(R.id.goto_store);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The menu icon set in setupViews makes home open the drawer rather than go back.
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetShoppingLists(List<ShoppingList> orders) {
        // The adapter is updated first, then exactly one of the list and emptyView is made
        // visible: emptyView for zero lists, the RecyclerView for one or more.
        shoppingListsAdapter.setItems(orders);
        if (orders.isEmpty()) {
            shoppingListsView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            shoppingListsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetShoppingListsError(S24Error error) {
        // A null error falls back to the same generic message as a non-network failure.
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
    public void onShoppingListClick(int position) {
        ShoppingList shoppingList = shoppingListsAdapter.getItem(position);
        Intent i = new Intent(this, CartDetailsActivity.class);
        // The mode is sent as the enum constant's name string, and the selected list goes under
        // "shopping_list" for CartDetailsActivity to read.
        i.putExtra("mode", CartDetailsPresenter.Mode.SHOPPING_LIST.name());
        i.putExtra("shopping_list", shoppingList);
        startActivity(i);
    }
}
