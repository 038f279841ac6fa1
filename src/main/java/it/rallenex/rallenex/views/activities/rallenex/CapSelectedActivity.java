/*
 * Runs the first step of choosing a shop: the user enters an address, a presenter resolves it to a
 * location with its stores, and the activity swaps in a store-list fragment from which one store
 * is picked. State crosses launches through Hawk: the saved "location" decides at startup whether
 * the address screen or the store list appears. Picking a store writes "store", "store_id",
 * "store_opened" and "location", then clears the task and starts S24StoreActivity. The presenter
 * reports back through the OnCapView callbacks, most of which forward to AddressViewManager, while
 * the destroyed flag stops dialogs and fragment transactions after teardown.
 */
package it.rallenex.rallenex.views.activities.rallenex;

import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.places.Places;
import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.interfaces.OnCapView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.presenters.HomePresenter;
import it.rallenex.rallenex.utils.ImeUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.AddressViewManager;
import it.rallenex.rallenex.views.fragments.BaseFragment;
import it.rallenex.rallenex.views.fragments.authentication.supermarket.StoreListSelectFragment;

import java.util.Date;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CapSelectedActivity extends AppCompatActivity implements OnCapView {

    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar;

    /**
     * Stores for the current location, filled from the launching intent's "stores" extra or from a
     * resolved Place and handed to the store-list fragment; null until one of those arrives.
     */
    private List<Store> stores = null;
    /**
     * Location paired with stores; written to Hawk under "location" whenever it is set here.
     */
    private LocationCap locationStore;

    private TextView tvTitleToolbar;

    private HomePresenter homePresenter;
    private AddressViewManager addressViewManager;

    private NavigationView navigationView;
    private View insertCapView;

    private StoreListSelectFragment storeListFrag;
    /**
     * Progress dialog created by setProgress; showStoreList and showNetworkError dismiss it and
     * set it back to null.
     */
    private ProgressDialog alertDialog;

    /**
     * Set in onDestroy; setProgress and showFragment check it so no dialog or fragment transaction
     * is started on a destroyed activity.
     */
    private boolean destroyed;
    /**
     * Passed to showFragment to choose whether the transaction slides; onCreate sets it true
     * before the first list, and showStoreList sets it true after each display.
     */
    private boolean animate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (!"release".equals("release") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0xFFFF69B4);
        }

        setContentView(R.layout.activity_cap_selected);
        destroyed = false;

        // The presenter gets this activity as its OnCapView plus a Places geo-data client, and its
        // results come back through the callback methods below.
        homePresenter = new HomePresenter(this, Places.getGeoDataClient(this, null));
        addressViewManager = new AddressViewManager();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.color.green24);

        setSupportActionBar(toolbar);

        final ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // trova le referenze delle viste
        findViews();
        // Clears any saved cart and the store-opened flag so the store choice starts afresh;
        // selectStore sets store_opened again.
        Hawk.remove("cartUser");
        Hawk.remove("store_opened");
        // Must run after findViews, since it uses the drawer, navigation view and toolbar title
        // found there.
        setupActivity();

        // controlla aggiornamento
        checkUpdate();

        // Set before any store list is shown so the first fragment slides in.
        animate = true;
        // coordinate e id
        LocationCap location = Hawk.get("location", null);

        // devo inserire l'indirizzo
        if (location == null) {
            showAddressScreen();
        } else {
            // cap presenti
            Intent intent = getIntent();
            // Stores come only from the launching intent; without that extra, stores stays null
            // and the address screen shows even though a location is saved.
            if (intent != null)
                stores = intent.getParcelableArrayListExtra("stores");
            locationStore = location;
            Hawk.put("location", locationStore);

            // An empty list is handled like a missing one: the user must enter an address again.
            if (stores != null && !stores.isEmpty()) {
                showStoreList(S24Constants.TYPE_ANIMATION_NEXT);
            } else {
                showAddressScreen();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this activity with the application object each time it starts.
        S24Application.setActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Sends queued Mixpanel events before the activity goes away.
        MixpanelUtils.flush();
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to views inflated
        // here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Shows an update prompt when Hawk's "update" flag is set and more than six hours have passed
     * since "update_time"; message and link also come from Hawk. Example: with update_time saved
     * at T, a launch at T + 5 h shows nothing, while one at T + 7 h shows the dialog and moves
     * update_time to the current time.
     */
    private void checkUpdate() {

        final boolean UPDATE = Hawk.get("update", false);
        final long lastUpdate = Hawk.get("update_time", 0L);
        final String UPDATE_MSG = Hawk.get("message", "");
        final String URL = Hawk.get("button_link", "");

        // On first run the timestamp is stored, but the local lastUpdate stays 0, so the
        // difference below equals the current epoch time and the dialog shows at once if the
        // update flag is set.
        if (lastUpdate <= 0L) {
            Hawk.put("update_time", new Date().getTime());
        }
        long currentTimestamp = new Date().getTime();
        long currentUpdate = currentTimestamp - lastUpdate;

        // mostra il dialogo al massimo ogni 6 ore
        if (UPDATE && currentUpdate > 21600000L) {
            // Stamping before showing means that answering No still keeps the prompt away for six
            // hours.
            Hawk.put("update_time", new Date().getTime());
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("AGGIORNAMENTO");
            builder.setMessage(UPDATE_MSG + "\nAggiorna adesso?");
            builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Yes opens the stored link with whatever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                    startActivity(intent);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            });
            builder.show();
        }
    }

    /**
     * The toolbar must already be assigned, since the title is looked up inside it; the address
     * input is wired to homePresenter so lookups typed there reach the presenter.
     */
    private void findViews() {
        insertCapView = findViewById(R.id.insertcap);
        addressViewManager.onViewCreated(this, insertCapView, homePresenter);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        tvTitleToolbar = (TextView) toolbar.findViewById(R.id.tvTitleAllCategories);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the nav_quabevel drawer item every time the activity resumes.
        NavigationView nav = (NavigationView) findViewById(R.id.nav_view);
        MenuItem item = nav.getMenu().findItem(R.id.nav_quabevel);
        if (item != null)
            item.setChecked(true);
    }

    /**
     * Returns to address entry: sets the analytics screen name and asks AddressViewManager to show
     * the keyboard.
     */
    private void showAddressScreen() {
        S24Application.get().setAnalyticName("INIZIO: CAP");
        addressViewManager.showKeyboard();
    }

    private void setupActivity() {
        setTitle("");

        // Held in a local so the lambda below can reach the drawer and pass the activity on.
        CapSelectedActivity activity = this;

        S24StoreActivity.setupDrawer(
                toolbar,
                navigationView,
                mDrawerLayout,
                menuItem ->
                {
                    // Each drawer item closes the drawer first, then S24StoreActivity's shared
                    // handler decides the click and its boolean becomes the listener's result.
                    activity.mDrawerLayout.closeDrawers();
                    return S24StoreActivity.onDrawerMenuItemClick(activity, menuItem);
                }
        );
        tvTitleToolbar.setText(R.string.intert_cap_title3);

        // Hides the keyboard whenever the drawer finishes opening, however it was opened.
        mDrawerLayout.addDrawerListener(
                new ActionBarDrawerToggle(
                        this,
                        mDrawerLayout,
                        toolbar,
                        R.string.openmenu,
                        R.string.closemenu
                ) {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                        hideSoftKeyboard();
                    }
                }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The home button carries the menu icon set in onCreate, so it opens the drawer instead of
        // navigating up.
        if (id == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START);
            hideSoftKeyboard();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cap_selected, menu);
        return true;
    }

    /**
     * Shows a cancelable progress dialog with the given message and keeps it in alertDialog;
     * skipped after onDestroy.
     */
    public void setProgress(String msg) {
        if (!destroyed) {
            alertDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
            alertDialog.setMessage(msg);
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    }

    @Override
    public void gotoHome() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            // AddressViewManager's progress is dismissed only when a dialog was created here.
            addressViewManager.dismissProgress();
        }
        homePresenter = null;
        Intent intent = new Intent(this, S24StoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetAddresses(Map<String, String> valuesAddressConfirmed) {
        addressViewManager.onGetAddress(valuesAddressConfirmed);
    }

    @Override
    public void onGetLocation(Place place) {
        // AddressViewManager can turn the place into null, in which case location and stores are
        // cleared and no store list is shown.
        place = addressViewManager.onGetLocation(this, place);
        locationStore = (place != null) ? place.location : null;
        stores = (place != null) ? place.stores : null;
        Hawk.put("location", locationStore);
        if (place != null) {
            showStoreList(S24Constants.TYPE_ANIMATION_NEXT);
        }
    }

    @Override
    public void showStoreList(int typeAnimation) {

        if (!animate) {
            // When animate is false the address view is made visible before the fragment goes in.
            insertCapView.setVisibility(View.VISIBLE);
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        storeListFrag = StoreListSelectFragment.createInstance(stores, locationStore, null, "INIZIO: ");
        showFragment(storeListFrag, "storelist", animate, typeAnimation);
        animate = true;
    }

    @Override
    public void onPlaceNotFoundError() {
        addressViewManager.showPlaceNotFoundError();
    }

    @Override
    public void onPlaceNotServedError() {
        addressViewManager.showPlaceNotServedError();
    }

    @Override
    public void onPlacesError(S24Error error) {
        addressViewManager.showPlacesError(this, error);
    }

    @Override
    public void showNetworkError() {
        String errorText = "Si \u00e8 verificato un problema. Controlla la connessione e riprova";
        Toast.makeText(CapSelectedActivity.this, errorText, Toast.LENGTH_SHORT).show();

        if (alertDialog != null) {
            addressViewManager.dismissProgress();
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void askStreetNumber(String placeId) {
        addressViewManager.askStreetNumber(placeId);
    }

    /**
     * Replaces whatever fills capContainer and adds the change to the back stack;
     * commitAllowingStateLoss lets it run even after onSaveInstanceState, such as when a presenter
     * callback arrives late. Types other than BACK and NEXT get no animation.
     */
    private void showFragment(BaseFragment fragment, String tag, boolean animate, int typeAnimation) {
        if (!destroyed) {
            addressViewManager.dismissProgress();
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (animate) {
                if (typeAnimation == S24Constants.TYPE_ANIMATION_BACK) {
                    ft.setCustomAnimations(R.animator.slide_in_back, R.animator.slide_out_back);
                } else if (typeAnimation == S24Constants.TYPE_ANIMATION_NEXT) {
                    ft.setCustomAnimations(R.animator.slide_in, R.animator.slide_out);
                }
            }
            ft.replace(R.id.capContainer, fragment, tag);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the store list and reopens address entry, returning true; returns false when no list
     * is held so onBackPressed falls back to the default.
     */
    public boolean deleteStoreList() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (storeListFrag != null) {
            fragmentTransaction.remove(storeListFrag);
            fragmentTransaction.commit();
            storeListFrag = null;
            showAddressScreen();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records the chosen store and postal code as Mixpanel super and people properties, sends a
     * Select Store event, saves store and location in Hawk, then leaves through gotoHome, which
     * dismisses the progress dialog shown just before.
     */
    public void selectStore(Store store, LocationCap locationStore) {

        MixpanelUtils.setSuperProperty("storeID", store.store_id);
        MixpanelUtils.setSuperProperty("Store Type", store.type);
        MixpanelUtils.setSuperProperty("Last Used Cap", locationStore.postal_code);
        MixpanelUtils.setPeopleProperty("Last Selected Store", store.store_id);
        MixpanelUtils.setPeopleProperty("Last Selected Store Type", store.type);
        MixpanelUtils.setPeopleProperty("Last Used Cap", locationStore.postal_code);
        MixpanelUtils.sendEvent("Select Store", null);

        Hawk.put("store", store);
        Hawk.put("store_id", store.store_id);
        Hawk.put("store_opened", true);

        String descProgress = "Carico le informazioni del quabevel";
        setProgress(descProgress);

        Hawk.put("location", locationStore);

        gotoHome();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the store list; only when none is held does it leave the activity.
        if (!deleteStoreList()) {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            ImeUtils.hideIme(getCurrentFocus());
        }
    }
}
