/*
 * Shows the stores that serve a postal-code location and lets the user pick one or view a store's
 * delivery slots. The list comes from the arguments or, when that list is empty, from a server
 * request whose result arrives in onStoreResponse or onErrorStoreResponse. Store taps and "change
 * CAP" taps are passed to the host activity, which must be a CapSelectedActivity or a
 * SelectStoreActivity to react. setProgress and deleteProgress share the dialogWait field, so each
 * request opens the wait dialog before it starts and closes it in every callback.
 */
package it.rallenex.rallenex.views.fragments.authentication.supermarket;

import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.InterceptingOkClient;
import it.rallenex.rallenex.comm.MyOkHttpClient;
import it.rallenex.rallenex.comm.S24Header;
import it.rallenex.rallenex.comm.S24Interfaces;
import it.rallenex.rallenex.comm.S24StoreCapCommunication;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.Availability;
import it.rallenex.rallenex.models.checkout.AvailabilityResponse;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.views.AddressViewManager;
import it.rallenex.rallenex.views.activities.rallenex.CapSelectedActivity;
import it.rallenex.rallenex.views.activities.rallenex.SelectStoreActivity;
import it.rallenex.rallenex.views.adapters.StoreAdapter;
import it.rallenex.rallenex.views.dialogs.loaders.DialogWaitProgress;
import it.rallenex.rallenex.views.fragments.MainFragment;
import it.rallenex.rallenex.views.recyclerviews.DividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class StoreListSelectFragment extends MainFragment implements OnItemClickListener, View.OnClickListener, StoreAdapter.OnAvailabilityClickListener, S24StoreCapCommunication.OnStoreCapCommunication {
     /**
      * Wait dialog opened by setProgress; it is null whenever no dialog is on screen.
      */
     protected DialogWaitProgress dialogWait;
    private StoreAdapter mAdapter;
    private RecyclerView rvStore;
    private TextView tvInfoCap;
    private View tvChangeCap;
    /**
     * Adapter positions index into this list in onItemClick and onAvailabilityClick. It starts
     * empty and is replaced by the arguments or by the server response.
     */
    private ArrayList<Store> stores= new ArrayList<>();
    private LocationCap locationCap;
    /**
     * Analytics screen prefix. setupViews also reads it to choose the adapter's controller name.
     */
    private String prefix;
    private TextView tvNoCap;
    private ImageView ivNoCap;
    /**
     * Retrofit service built in setupViews. It is used only for the availability request.
     */
    private S24Interfaces so;

    /**
     * A null store list is stored as an empty list, and setupViews then loads the stores from the
     * server. storeId marks the store to show as preselected and may be null.
     */
    public static StoreListSelectFragment createInstance(@Nullable List<Store> stores, LocationCap location, String storeId, String prefix){
        StoreListSelectFragment storeListFragment = new StoreListSelectFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("stores", stores==null ?new ArrayList<Store>(0):new ArrayList<>(stores));
        args.putParcelable("location", location);
        args.putString("storeId", storeId);
        args.putString("prefix", prefix);
        storeListFragment.setArguments(args);
        return storeListFragment;
    }

    @Override
    protected void setupViews() {
        // Every request gets the S24Header interceptor and goes through the intercepting OkHttp
        // client, with Retrofit logging turned off.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://www.grocery.example/")
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        so = restAdapter.create(S24Interfaces.class);
        hideSoftKeyboard();
                // Makes the info text focusable so that the requestFocus call in onResume can put
                // focus on it.
                tvInfoCap.setFocusable(true);
        tvInfoCap.setFocusableInTouchMode(true);
        // The controller stays empty when the prefix is null or matches none of the three starts.
        // For example, "AP: DO..." gives "ORDER_PREVIEW".
        String controller ="";
        prefix ="";
        if(getArguments()!=null){
            stores = getArguments().getParcelableArrayList("stores");
            locationCap = getArguments().getParcelable("location");
            String storeId = getArguments().getString("storeId");
            prefix = getArguments().getString("prefix");
            // the analytics prefix tells which screen opened the store list
            if(prefix!=null) {
                if (prefix.startsWith("INIZIO") ) {
                    controller = "POSTAL_CODE";
                }else if (prefix.startsWith("AP: DO") ) {
                    controller = "ORDER_PREVIEW";
                }else if (prefix.startsWith("AP: CS") ) {
                    controller = "CART_PREVIEW";
                }
            }
            // The fragment acts as both the row click listener and the availability click
            // listener.
            mAdapter = new StoreAdapter(getActivity().getBaseContext(), locationCap, stores, controller,this, this);
            if (storeId!=null){
                // With no storeId, no row is marked as selected.
                mAdapter.setStoreSelected(storeId);
            }
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            rvStore.setLayoutManager(llm);
            rvStore.setAdapter(mAdapter);
            rvStore.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        }
        // This also runs when there were no arguments, because stores still holds its initial
        // empty list. The request uses the location saved in Hawk under "location", not the
        // locationCap argument.
        if(stores == null || stores.isEmpty()) {
            S24StoreCapCommunication communication = new S24StoreCapCommunication("https://www.grocery.example/", this);
            // The wait dialog opened here is closed by onStoreResponse or onErrorStoreResponse.
            setProgress();
            communication.getStores(Hawk.<LocationCap>get("location"));
        }
        // With no arguments, prefix is "" and the name is just "SELEZIONE QUABEVEL". A null
        // prefix argument is concatenated as the text "null".
        S24Application.get().setAnalyticName(prefix+"SELEZIONE QUABEVEL");

        setTitle(getString(R.string.cap_store_tile));
        setColor(getResources().getColor(R.color.green24));

        tvChangeCap.setOnClickListener(this);
        // Fills tvInfoCap from locationCap, which is null when the fragment was created without
        // arguments.
        setInfoStore();
    }

    /**
     * Returns without showing anything when the fragment is detached, because the builder needs
     * the activity.
     */
    private void showAlertMessage(String message){
        if(!isAdded()){
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

        builder.setMessage(message);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void setProgress() {
        if(!isAdded()){
            return;
        }

        dialogWait = DialogWaitProgress.createInstance();
        FragmentTransaction fragTransaction = getActivity().getFragmentManager().beginTransaction();
        dialogWait.show(fragTransaction, "dialogWait");
    }
    /**
     * dismissAllowingStateLoss still closes the dialog after the activity has saved its state.
     * Setting the field to null makes a second call do nothing.
     */
    private void deleteProgress() {
        if(!isAdded())
            return;

        if (dialogWait!=null){
            dialogWait.dismissAllowingStateLoss();
            dialogWait=null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        tvInfoCap.requestFocus();
    }

    private void setInfoStore() {
        AddressViewManager.capInfo(getActivity(), locationCap, tvInfoCap);
    }

    @Override
    protected void findViews(View view) {
        tvChangeCap = view.findViewById(R.id.tvChangeCap);
        rvStore = (RecyclerView)view.findViewById(R.id.rvStore);
        tvInfoCap = (TextView) view.findViewById(R.id.tvInfoCap);
        tvNoCap = (TextView) view.findViewById(R.id.tvNoAddress);
        ivNoCap = (ImageView) view.findViewById(R.id.ivNoCap);
    }

    @Override
    protected void selectNavigationIcon() {
        // A CapSelectedActivity host drops its store list; any other host handles this as a back
        // press.
        if(getActivity() instanceof CapSelectedActivity){
            ((CapSelectedActivity)getActivity()).deleteStoreList();
        }else{
            getActivity().onBackPressed();
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_stores_list;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any host other than the two activity types ignores the tap.
        Store store = stores.get(position);
        if(getActivity() instanceof CapSelectedActivity){
        ((CapSelectedActivity)getActivity()).selectStore(store, locationCap);
        }
        else if(getActivity() instanceof SelectStoreActivity){
            ((SelectStoreActivity)getActivity()).selectStore(store, locationCap);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Hosts of any other type ignore the "change CAP" tap.
        if(id==R.id.tvChangeCap){
            if(getActivity() instanceof CapSelectedActivity) {
                ((CapSelectedActivity) getActivity()).deleteStoreList();
            }else if(getActivity() instanceof SelectStoreActivity) {
                ((SelectStoreActivity) getActivity()).deleteStoreList();
            }
        }

    }

    @Override
    public void onAvailabilityClick(int position, String prefix) {
        setProgress();
        final Store store = stores.get(position);
        so.getAllAvailabilities(store.store_id, store.location_id, prefix+"_POPUP", locationCap.lat, locationCap.lng, null, new Callback<AvailabilityResponse>() {
            @Override
            public void success(AvailabilityResponse availabilityResponse, Response response) {
                // The dialog is dismissed before the isAdded check, and the method stops there
                // when the fragment is detached, because building the popup needs the activity.
                deleteProgress();
                if (!isAdded()) {
                    return;
                }
                Availabilities availabilities = availabilityResponse.object;

                // each day is a bold header followed by its delivery slots
                LinkedList<CharSequence> abilitiesStr = new LinkedList<>();
                // Builds a flat list with, for each day, a bold header that starts with a newline,
                // followed by one entry per hour slot. For example, two days with 3 and 1 slots
                // give 2 + 4 = 6 rows.
                for (int i = 0; i < availabilities.data.size(); i++) {
                    Availability currentDay = availabilities.data.get(i);
                    SpannableStringBuilder ss = new SpannableStringBuilder("\n" + StringUtils.nicelyCapitalize(DateUtil.getDate(currentDay.day, availabilities.server_timestamp, true)));
                    ss.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/Asap-Bold.ttf")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    abilitiesStr.add(ss);

                    for (int fc = 0; fc < currentDay.hours.size(); fc++) {
                        abilitiesStr.add(DateUtil.getAvailabilityString(currentDay, fc, availabilities.server_timestamp));
                    }
                }
                new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setTitle("Orari di consegna disponibili")
                        .setAdapter(new ArrayAdapter<CharSequence>(getActivity(), R.layout.item_availability_list, abilitiesStr) {
                            @Override
                            public boolean areAllItemsEnabled() {
                                return false;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                return false;
                            }
                        }, null).setPositiveButton("OK", null).create()
                        .show();
                // Uses the field prefix, not the adapter's parameter, so the name matches the one
                // set in setupViews.
                S24Application.get().setAnalyticName(StoreListSelectFragment.this.prefix+"SELEZIONE QUABEVEL: VEDI ORARI");
            }

            @Override
            public void failure(RetrofitError error) {
                // The error alert is shown first, and then the wait dialog is dismissed.
                showAlertMessage("Si è verificato un problema. Riprova più tardi.");
                deleteProgress();
            }
        });
    }

    @Override
    public void onStoreResponse(List<Store> storeStorePair) {
        // The argument is cast to ArrayList and kept as the list the click handlers index into.
        // The adapter receives its own copy.
        stores =  ((ArrayList<Store>)storeStorePair);
        mAdapter.setStores(new ArrayList<>(storeStorePair));
        // An empty result shows the "no stores" image and text; a non-empty one hides them.
        if (stores!=null && stores.size()<=0) {
            ivNoCap.setVisibility(View.VISIBLE);
            tvNoCap.setVisibility(View.VISIBLE);
        }else{
            ivNoCap.setVisibility(View.GONE);
            tvNoCap.setVisibility(View.GONE);
        }
        deleteProgress();
    }

    @Override
    public void onErrorStoreResponse(S24Error error) {
        // Chooses the connection message only when the error is a network error. A null error or
        // any other error gets the generic load-failure message.
        showAlertMessage(error!=null? (error.isNetworkError()? "Problemi di connessione al server" : "Impossibile caricare i dati dal server.") : "Impossibile caricare i dati dal server.");
        deleteProgress();
    }
}
