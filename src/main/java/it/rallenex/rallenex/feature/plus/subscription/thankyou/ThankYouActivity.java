/*
 * Shows the screen reached after a Plus subscription and sends the user on to the store. newIntent
 * packs the subscription, plan, card and address into extras and starts a fresh task. setupViews
 * wires the toolbar and navigation drawer, unpacks those extras and hands them to a
 * ThankYouActivityPresenter. Back presses and store-button taps go to the presenter, which calls
 * openStore here. Because the presenter is created in setupViews, onBackPressed and onStoreClick
 * depend on setupViews having run first.
 */
package it.rallenex.rallenex.feature.plus.subscription.thankyou;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;

import org.parceler.Parcels;

/**
 * Activity simbolo di avvenuta sottoscrizione Plus.
 */
public class ThankYouActivity extends BaseActivity implements ThankYouView {

    /**
     * Each extra key is prefixed with the class name so it cannot clash with keys from other
     * screens.
     */
    private static final String EXTRA_SUBSCRIPTION = "ThankYouActivity.Extra.subscription";
    private static final String EXTRA_PLAN = "ThankYouActivity.Extra.plan";
    private static final String EXTRA_CARD = "ThankYouActivity.Extra.card";
    private static final String EXTRA_ADDRESS = "ThankYouActivity.Extra.address";

    /**
     * This is the only place the extras are written; setupViews reads them back with the same keys
     * and the same wrapping.
     */
    public static Intent newIntent(final Activity activity, SubscriptionItem subscription,
                                   SubscriptionPlan plan, Card card, DeliveryAddress address) {
        Intent intent = new Intent(activity, ThankYouActivity.class);
        // The subscription and plan are wrapped with Parceler and must be unwrapped with
        // Parcels.unwrap, while the card and address are put and read directly.
        intent.putExtra(EXTRA_SUBSCRIPTION, Parcels.wrap(subscription));
        intent.putExtra(EXTRA_PLAN, Parcels.wrap(plan));
        intent.putExtra(EXTRA_CARD, card);
        intent.putExtra(EXTRA_ADDRESS, address);
        // NEW_TASK combined with CLEAR_TASK discards the existing task, so this screen becomes the
        // root and the subscription screens behind it are no longer reachable with back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tvTitleAllCategories)
    TextView toolbarTitleView;

    @InjectView(R.id.drawer)
    DrawerLayout drawerLayout;

    @InjectView(R.id.nav_view)
    NavigationView navigationView;

    /**
     * Assigned in setupViews; it stays null until then.
     */
    private ThankYouPresenter presenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_thankyou;
    }

    @Override
    protected void setupViews() {
        // The toolbar title comes from a string resource rather than from the Toolbar's own title.
        toolbarTitleView.setText(R.string.rallenex_plus);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow is replaced with a menu icon, and onOptionsItemSelected makes the home
            // button open the drawer instead of navigating up.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Drawer item taps close the drawer and are handled by the store activity's shared
        // handler, whose boolean result is returned to the drawer.
        S24StoreActivity.setupDrawer(toolbar, navigationView, drawerLayout, item -> {
            drawerLayout.closeDrawers();
            return S24StoreActivity.onDrawerMenuItemClick(ThankYouActivity.this, item);
        });

        // Every model defaults to null, so a missing intent or a missing extra reaches the
        // presenter as null rather than failing here.
        SubscriptionItem subscription = null;
        SubscriptionPlan plan = null;
        Card card = null;
        DeliveryAddress address = null;
        Intent intent = getIntent();
        if (intent != null) {
            subscription = Parcels.unwrap(intent.getParcelableExtra(EXTRA_SUBSCRIPTION));
            plan = Parcels.unwrap(intent.getParcelableExtra(EXTRA_PLAN));
            card = intent.getParcelableExtra(EXTRA_CARD);
            address = intent.getParcelableExtra(EXTRA_ADDRESS);
        }

        // Presenter
        presenter = new ThankYouActivityPresenter(this, subscription, plan, card, address);
        presenter.viewCreated();
    }


    /**
     * super is not called, so back never finishes this activity; the presenter decides what
     * happens instead.
     */
    @Override
    public void onBackPressed() {
        presenter.backPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the analytics screen name on every resume, including when the user returns from
        // another screen.
        S24Application.get().setAnalyticName("PLUS: GRAZIE");
        // Marks the Plus entry as checked in the drawer; both the view and the menu item are
        // null-checked before use.
        if (navigationView != null) {
            MenuItem item = navigationView.getMenu().findItem(R.id.nav_plus);
            if (item != null) item.setChecked(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // android.R.id.home is the menu icon set in setupViews; it opens the drawer from
                // its start edge.
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @OnClick(R.id.store)
    void onStoreClick() {
        presenter.storeClicked();
    }

    @Override
    public void openStore() {
        // Opens the store by sending the nav_quabevel drawer item through the same handler that a
        // drawer tap uses, so both paths behave the same way.
        S24StoreActivity.onDrawerMenuItemClick(this, navigationView.getMenu().findItem(R.id.nav_quabevel));
    }
}
