/*
 * Full-screen dialog where the user types a postal code or address, with input, keyboard and error
 * display handled by an AddressViewManager. While resumed it listens on the application's Otto
 * bus. A Place event that resolves to a location opens a SelectStoreDialog with that place's
 * stores. Choosing a store unregisters from the bus, closes the list and notifies the
 * IChangeCapLocation given to setListenerStore. The location lookup callbacks go to that same
 * listener, so setListener and setListenerStore need to be called before the view is created and
 * before any callback arrives.
 */
package it.rallenex.rallenex.views.dialogs;

import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.CapPresenter;
import it.rallenex.rallenex.interfaces.IChangeCapLocation;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.views.AddressViewManager;

import java.util.HashMap;
import java.util.List;

public class ChangeCapDialog extends DialogFragment implements IChangeCapLocation {

    private TextView tvTitleToolbar;
    private Toolbar toolBar;
    private CapPresenter listener;
    private IChangeCapLocation storeListener;

    private LocationCap locationCap;

    private SelectStoreDialog selectStoreDialog;

    /**
     * Set to false each time the store list opens and to true in onSelectStore. The list's dismiss
     * listener reads it, so closing the list without a choice brings the keyboard back for editing
     * the address.
     */
    private boolean storeSelected;

    private AddressViewManager addressViewManager;

    public static ChangeCapDialog createInstance() {
        ChangeCapDialog frag = new ChangeCapDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.detail);
        // Created here rather than in onCreateView because findViews and the bus handlers both use
        // it.
        addressViewManager = new AddressViewManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.include_insert_address, container, false);
        getDialog().getWindow().addFlags(0);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // Opens with the keyboard showing so the code can be typed straight away.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        findViews(view);
        setupViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        S24Application.get().setAnalyticName("NEGOZIO: CAP");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so bus events that arrive while paused are not delivered
        // here; onPause undoes it.
        S24Application.get().getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregister();
    }

    /**
     * Hides the lookup progress and opens the store list for the current locationCap, so callers
     * set locationCap first. Nothing opens once the fragment is detached and getFragmentManager
     * returns null.
     */
    public void setStore(List<Store> stores){
        if (addressViewManager != null)
            addressViewManager.dismissProgress();
        if (getFragmentManager() != null) {
            final FragmentTransaction ft = getFragmentManager().beginTransaction();
            storeSelected = false;
            selectStoreDialog = SelectStoreDialog.createInstance(stores, locationCap);
            selectStoreDialog.setListener(this);
            selectStoreDialog.setDismissListener(dialogInterface -> {
                if (!storeSelected)
                    ChangeCapDialog.this.showKeyboard();
            });
            selectStoreDialog.show(ft, "storeDialog");
        }
    }

    @Subscribe
    public void setLocations(Place location){
        // A null result clears locationCap and opens no list; otherwise the place's location is
        // kept for the store list and its stores are shown.
        final Place place = addressViewManager.onGetLocation(getActivity(), location);
        locationCap = place == null ? null : place.location;
        if (place != null)
            setStore(place.stores);
    }

    /**
     * Otto picks handlers by parameter type, so this overload receives address maps and the Place
     * one receives resolved locations.
     */
    @Subscribe
    public void setLocations(HashMap<String, String> address){
        addressViewManager.onGetAddress(address);
    }

    public void setListener(CapPresenter listener) {
        this.listener = listener;
    }

    /**
     * Unregisters first so later bus events cannot open another list. It marks storeSelected
     * before dismissing so the dismiss listener leaves the keyboard hidden. selectStoreDialog is
     * set here because only the dialog created in setStore calls this.
     */
    @Override
    public void onSelectStore() {
        unregister();
        storeSelected = true;
        selectStoreDialog.dismiss();
        storeListener.onSelectStore();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        S24Application.get().setAnalyticName("NEGOZIO: SELEZIONE QUABEVEL");
    }

    /**
     * The three location requests are passed unchanged to storeListener, which must already be
     * set.
     */
    @Override
    public void getLocationCap(String cap) {
        storeListener.getLocationCap(cap);
    }

    @Override
    public void getLocationAddress(String address, String streetNumber) {
        storeListener.getLocationAddress(address, streetNumber);
    }

    @Override
    public void getLocationAddress(String cap) {
        storeListener.getLocationAddress(cap);
    }

    public void setListenerStore(IChangeCapLocation listener) {
        storeListener = listener;
    }

    public void showKeyboard() {
        addressViewManager.showKeyboard();
    }

    /**
     * Setup the toolbar
     */
    private void setupToolBar() {
        tvTitleToolbar.setText(R.string.change_address);
        toolBar.setBackgroundResource(R.color.green24);
        toolBar.setNavigationIcon(R.drawable.ic_up);
        // Colours the host activity's status bar, not this dialog's window, with the darker green.
        changeStatusBar(getResources().getColor(R.color.green24_d));
        toolBar.setNavigationOnClickListener(view -> ChangeCapDialog.this.closeChangeCap());
    }

    /**
     * Initialize all the views
     */
    private void findViews(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.toolbar);
        tvTitleToolbar = (TextView) toolBar.findViewById(R.id.tvTitleAllCategories);
        // Hands the CapPresenter on to AddressViewManager, so setListener has to run before the
        // view is created.
        addressViewManager.onViewCreated(getActivity(), view, listener);
    }

    private void closeChangeCap() {
        dismiss();
    }

    /**
     * Set up all the views
     */
    private void setupViews() {
        if (toolBar != null) {
            setupToolBar();
        }
    }

    protected void changeStatusBar(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(colorId);
        }
    }

    /**
     * These methods only pass requests and lookup errors on to AddressViewManager, which owns the
     * input views.
     */
    public void askStreetNumber(String stNumber) {
        addressViewManager.askStreetNumber(stNumber);
    }

    public void onPlaceNotFoundError() {
        addressViewManager.showPlaceNotFoundError();
    }

    public void onPlaceNotServedError() {
        addressViewManager.showPlaceNotServedError();
    }

    public void onPlacesError(S24Error error) {
        addressViewManager.showPlacesError(getActivity(), error);
    }

    /**
     * Can run twice, from onSelectStore and again from onPause. Otto throws
     * IllegalArgumentException for an object that is not registered, and that exception is ignored
     * here.
     */
    private void unregister() {
        try{
            S24Application.get().getBus().unregister(this);
        }catch (IllegalArgumentException ex) {
            // not registered
        }
    }

}
