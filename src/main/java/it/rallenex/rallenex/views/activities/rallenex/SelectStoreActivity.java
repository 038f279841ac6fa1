/*
 * Lets the user pick a store for an address and hands the choice back to the calling activity as a
 * result. Callers build the launch intent with the static getIntent, passing an optional current
 * store, location and analytics prefix. With a location the store list shows at once; otherwise
 * the user types an address that SelectStorePresenter resolves through the OnSelectStoreView
 * callbacks. selectStore returns RESULT_OK with the store and location extras and finishes, and
 * back behaves differently depending on whether a location came in the intent.
 */
package it.rallenex.rallenex.views.activities.rallenex;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.places.Places;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.OnSelectStoreView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.presenters.SelectStorePresenter;
import it.rallenex.rallenex.views.AddressViewManager;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.fragments.BaseFragment;
import it.rallenex.rallenex.views.fragments.authentication.supermarket.StoreListSelectFragment;

import java.util.Map;

public class SelectStoreActivity extends BaseActivity implements OnSelectStoreView {

    private Store store;
    private LocationCap location;
    private String prefix;

    private Toolbar toolbar;
    private TextView tvTitleToolbar;

    private SelectStorePresenter selectStorePresenter;
    private AddressViewManager addressViewManager;

    private StoreListSelectFragment storeListFrag;
    /**
     * True when the intent carried a location; onBackPressed uses it to pick between its two back
     * behaviours.
     */
    private boolean hadInitialLocation;

    /**
     * Builds the launch intent; store and location may be null, and prefix is put in front of
     * analytics screen names.
     */
    public static Intent getIntent(Activity activity, Store store, LocationCap location, String prefix) {
        Intent i = new Intent(activity, SelectStoreActivity.class);
        i.putExtra("store", store);
        i.putExtra("location", location);
        i.putExtra("prefix", prefix);
        return i;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_store;
    }

    private void findViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitleToolbar = (TextView) toolbar.findViewById(R.id.tvTitleAllCategories);

        addressViewManager.onViewCreated(this, findViewById(R.id.insertcap), selectStorePresenter);
    }

    @Override
    protected void setupViews() {
        // The manager and presenter must exist before findViews wires the address view to them.
        addressViewManager = new AddressViewManager();
        selectStorePresenter = new SelectStorePresenter(this, Places.getGeoDataClient(this, null));

        findViews();
        toolbar.setBackgroundResource(R.color.green24);

        setSupportActionBar(toolbar);

        final ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_up);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar up arrow runs the same back logic as the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        tvTitleToolbar.setText(R.string.intert_cap_title3);

        Intent intent = getIntent();
        store = intent.getParcelableExtra("store");
        location = intent.getParcelableExtra("location");
        // Recorded once at setup; later address lookups change location but not this flag.
        hadInitialLocation = location != null;

        prefix = intent.getStringExtra("prefix");

        if (location != null)
            showStoreList(location);
        else {
            addressViewManager.showKeyboard();
            S24Application.get().setAnalyticName(prefix + "CAP");
        }
    }

    @Override
    public void onBackPressed() {
        // With an initial location, setupViews already built the list, so one back finishes the
        // activity; without one, back first removes the list and returns to address entry, then
        // leaves on the next press.
        if (hadInitialLocation) {
            if (storeListFrag != null)
                super.onBackPressed();
            else
                showStoreList(location);
        } else {
            if (!deleteStoreList()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onGetAddresses(Map<String, String> valuesAddressConfirmed) {
        addressViewManager.onGetAddress(valuesAddressConfirmed);
    }

    @Override
    public void onGetLocation(Place place) {
        place = addressViewManager.onGetLocation(this, place);
        // A null place clears location and leaves the address screen in place.
        location = (place != null) ? place.location : null;

        if (place != null) {
            showStoreList(place.location);
        }
    }

    @Override
    public void showStoreList(LocationCap location) {

        addressViewManager.dismissProgress();

        this.location = location;

        // The fragment gets no store list, only the location, plus the current store's id, or null
        // when no store was passed in.
        storeListFrag = StoreListSelectFragment.createInstance(null, this.location, (store == null) ? null : store.store_id, prefix);
        showFragment(storeListFrag, "storelist");
    }

    @Override
    public void showNetworkError() {
        String errorText = "Si \u00e8 verificato un problema. Controlla la connessione e riprova";
        Toast.makeText(SelectStoreActivity.this, errorText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void askStreetNumber(String placeId) {
        addressViewManager.askStreetNumber(placeId);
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

    /**
     * Returns the pick to the caller instead of saving it; the caller reads the store and location
     * extras from the RESULT_OK intent.
     */
    public void selectStore(Store store, LocationCap location) {

        Intent i = new Intent();
        i.putExtra("store", store);
        i.putExtra("location", location);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Adds nothing to the back stack and sets no animation, so onBackPressed alone decides what
     * back does.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        if (!isDestroyed()) {
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.capContainer, fragment, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the list and reopens address entry under the prefixed CAP analytics name; returns
     * false when no list is held.
     */
    public boolean deleteStoreList() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (storeListFrag != null) {
            fragmentTransaction.remove(storeListFrag);
            fragmentTransaction.commit();
            storeListFrag = null;

            addressViewManager.showKeyboard();
            S24Application.get().setAnalyticName(prefix + "CAP");
            return true;
        } else {
            return false;
        }
    }
}
