/*
 * Lists the stores for the saved cap location inside a panel that slides in from above. From it
 * the user can pick a store, change the location through a ChangeCapDialog, or view a store's
 * delivery slots. setupViews builds the Retrofit service, sets up the adapter with the saved store
 * highlighted, slides the panel in and calls loadStores, whose S24StoreCapCommunication reports
 * back through onStoreResponse or onErrorStoreResponse. The selection and location are shared
 * through the Hawk keys "store" and "location". The host activity is cast to both S24StoreActivity
 * and IChangeCapLocation, so it must implement both.
 */
package it.rallenex.rallenex.views.fragments.authentication.supermarket;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.FragmentTransaction;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.InterceptingOkClient;
import it.rallenex.rallenex.comm.MyOkHttpClient;
import it.rallenex.rallenex.comm.S24Header;
import it.rallenex.rallenex.comm.S24Interfaces;
import it.rallenex.rallenex.comm.S24StoreCapCommunication;
import it.rallenex.rallenex.data.network.response.ListResponse;
import it.rallenex.rallenex.interfaces.CapPresenter;
import it.rallenex.rallenex.interfaces.IChangeCapLocation;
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
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.adapters.StoreAdapter;
import it.rallenex.rallenex.views.dialogs.ChangeCapDialog;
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

public class StoreListChangeFragment extends MainFragment implements OnItemClickListener, CapPresenter, IChangeCapLocation, StoreAdapter.OnAvailabilityClickListener,S24StoreCapCommunication.OnStoreCapCommunication {
    private RecyclerView rvStore;
    private View rlContainerCap;

    /**
     * onItemClick and onAvailabilityClick look up positions in this list. Each response replaces
     * it with the server list while the adapter gets its own copy, so both keep the same order.
     */
    private ArrayList<Store> stores = new ArrayList<>();
    private StoreAdapter mAdapter;
    /**
     * Set to true by show and false by hide; read only through isOpened.
     */
    private boolean opened;

    /**
     * Comes from the arguments or from setLocation and supplies lat and lng to availability
     * requests; loadStores reads the location from Hawk instead.
     */
    private LocationCap location;
    private View tvChangeCap;
    private TextView tvInfoCap;


    /**
     * Built in setupViews, so onAvailabilityClick can only work after that.
     */
    private S24Interfaces so;
    /**
     * Shared by show and hide: show decelerates into place, hide accelerates away.
     */
    private AccelerateInterpolator sAccelerator = new AccelerateInterpolator();
    private DecelerateInterpolator sDecelerator = new DecelerateInterpolator();
    private ChangeCapDialog changeCapDialog;

    public static StoreListChangeFragment createInstance(LocationCap location) {
        StoreListChangeFragment f = new StoreListChangeFragment();
        Bundle args = new Bundle();
        args.putParcelable("location", location);
        f.setArguments(args);
        return f;
    }


    @Override
    protected int getResLayout() {
        return R.layout.frag_stores_list;
    }

    /**
     * Empties the list and hands that same empty list to the adapter with the new location. It
     * does not fetch stores; loadStores refills the list. mAdapter exists only after setupViews.
     */
    public void setLocation(LocationCap location) {
        this.location = location;
        stores.clear();
        mAdapter.setStores(stores);
        mAdapter.setLocation(location);

    }

    @Override
    protected void setupViews() {
        so = new RestAdapter.Builder()
                .setEndpoint("https://www.grocery.example/")
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build().create(S24Interfaces.class);

        if (getArguments() != null) {
            location = getArguments().getParcelable("location");
        }

        // A store must already be saved under "store", because its store_id is read here and again
        // in show.
        Store st = Hawk.get("store");

        rlContainerCap.setVisibility(View.INVISIBLE);

        mAdapter = new StoreAdapter(getActivity().getBaseContext(), location, stores, "CHANGE_STORE", this, this);
        mAdapter.setStoreSelected(st.store_id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvStore.setLayoutManager(linearLayoutManager);
        rvStore.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvStore.setAdapter(mAdapter);
        setColor(getResources().getColor(R.color.green24));
        tvChangeCap.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
        // hide(0) moves the panel up by the full display height at once, then show(500) slides it
        // back to translationY 0 over 500 ms; on a 1920-pixel-tall display it travels from -1920
        // to 0.
        hide(0);

        show(500);
        setInfoStore();

        tvChangeCap.setOnClickListener(v -> {
            createChangeCap();
        });

        loadStores();
    }

    /*
    * Loads the stores for the saved location*/
    public void loadStores()
    {
        // The progress indicator set here is cleared by deleteProgress in onStoreResponse or
        // onErrorStoreResponse.
        S24StoreCapCommunication communication = new S24StoreCapCommunication("https://www.grocery.example/",this);
        ((S24StoreActivity) getActivity()).setProgress();
        communication.getStores((LocationCap) Hawk.get("location"));


    }

    private void setInfoStore() {
        // Skipped while the fragment is detached, because both the location lookup display and the
        // activity are needed.
        if (isAdded() && getActivity() != null) {
            LocationCap location = Hawk.get("location");
            AddressViewManager.capInfo(getActivity(), location, tvInfoCap);
        }
    }

    /**
     * Keeps the dialog in changeCapDialog so onSelectStore can dismiss it later; this fragment
     * receives both its location and its store callbacks.
     */
    private void createChangeCap() {
        android.app.FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        changeCapDialog = ChangeCapDialog.createInstance();
        changeCapDialog.setListener(this);
        changeCapDialog.setListenerStore(this);
        changeCapDialog.show(transaction, "changeCapDialog");
    }

    @Override
    protected void findViews(View view) {
        rvStore = (RecyclerView) view.findViewById(R.id.rvStore);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        rlContainerCap = view.findViewById(R.id.rlContainerCap);
        tvChangeCap = view.findViewById(R.id.tvChangeCap);
        tvInfoCap = (TextView) view.findViewById(R.id.tvInfoCap);
    }


    @Override
    protected void selectNavigationIcon() {

    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * The store, its id and the store_opened flag are saved in Hawk before the activity is
     * notified, so they are in place when onSelectStore reaches it.
     */
    @Override
    public void onItemClick(View view, int position) {
        Store store = stores.get(position);
        Hawk.put("store", store);
        Hawk.put("store_id", store.store_id);
        Hawk.put("store_opened", true);
        getListener().onSelectStore();
    }

    public void setStores(ListResponse<Store> listStore) {
        // The cast requires listStore.list to be an ArrayList; the adapter receives a separate
        // copy.
        stores = (ArrayList<Store>) listStore.list;
        mAdapter.setStores(new ArrayList<>(listStore.list));
    }

    /**
     * Re-reads the saved store on every call, so the highlighted row follows any selection made
     * while the panel was hidden. The set holds a single animator and calls the empty endShow when
     * it finishes.
     */
    public void show(int duration) {
        setInfoStore();

        Store st = Hawk.get("store");
        mAdapter.setStoreSelected(st.store_id);
        mAdapter.notifyDataSetChanged();
        opened = true;
        rlContainerCap.setVisibility(View.VISIBLE);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(RelativeLayout.TRANSLATION_Y, 0);

        ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(rlContainerCap, pvhY);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(sDecelerator);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playSequentially(mAnimator);
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                endShow();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mAnimatorSet.start();
        S24Application.get().setAnalyticName("NEGOZIO: SELEZIONE QUABEVEL");
    }

    private void endShow() {

    }

    /**
     * Shifts the panel up by the display height so it sits fully above the screen; with duration 0
     * the move is immediate.
     */
    public void hide(int duration) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        opened = false;
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(RelativeLayout.TRANSLATION_Y, -height);

        ObjectAnimator mHideAnimation = ObjectAnimator.ofPropertyValuesHolder(rlContainerCap, pvhY);
        mHideAnimation.setDuration(duration);
        mHideAnimation.setInterpolator(sAccelerator);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playSequentially(mHideAnimation);
        mAnimatorSet.start();
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public IChangeCapLocation getListener() {
        return (IChangeCapLocation) getActivity();
    }

    @Override
    public void onSelectStore() {
        getListener().onSelectStore();
        // changeCapDialog is set only in createChangeCap, so this callback expects the dialog to
        // have been opened.
        changeCapDialog.dismiss();
    }

    @Override
    public void getLocationAddress(String address) {
        getListener().getLocationAddress(address);
    }

    @Override
    public void getLocationCap(String location) {
        getListener().getLocationCap(location);
    }


    @Override
    public void getLocationAddress(String address, String cap) {
        getListener().getLocationAddress(address, cap);
    }

    @Override
    public boolean getBack() {
        return true;
    }


    @Override
    public void onAvailabilityClick(int position, final String analyticsName) {
        ((S24StoreActivity) getActivity()).setProgress();
        final Store store = stores.get(position);
        // Requests every availability for the tapped store, adding "_POPUP" to the analytics name
        // and sending this fragment's location coordinates. The progress shown above is removed on
        // success or failure, as long as the fragment is still attached.
        so.getAllAvailabilities(store.store_id, store.location_id, analyticsName + "_POPUP", location.lat, location.lng, null, new Callback<AvailabilityResponse>() {
            @Override
            public void success(AvailabilityResponse s24Object, Response response) {
                if (getActivity() == null) {
                    return;
                }
                ((S24StoreActivity) getActivity()).deleteProgress();
                Availabilities availabilitiesObject = s24Object.object;
                // Each day adds a header row in Asap Bold with a leading newline, followed by one
                // row per hour slot. For example, two days with three and two slots give 2 + 5 = 7
                // rows.
                LinkedList<CharSequence> hours = new LinkedList<>();
                for (int i = 0; i < availabilitiesObject.data.size(); i++) {
                    Availability availability = availabilitiesObject.data.get(i);

                    SpannableStringBuilder date_str = new SpannableStringBuilder("\n" + StringUtils.nicelyCapitalize(DateUtil.getDate(availability.day, availabilitiesObject.server_timestamp, true)));
                    date_str.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/Asap-Bold.ttf")), 0, date_str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    hours.add(date_str);

                    for (int j = 0; j < availability.hours.size(); j++) {
                        hours.add(DateUtil.getAvailabilityString(availability, j, availabilitiesObject.server_timestamp));
                    }
                }
                new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setTitle("Orari di consegna disponibili")
                        .setAdapter(new ArrayAdapter<CharSequence>(getActivity(), R.layout.item_availability_list, hours) {
                            @Override
                            public boolean isEnabled(int position) {
                                return false;
                            }

                            @Override
                            public boolean areAllItemsEnabled() {
                                return false;
                            }
                        }, null)
                        .setPositiveButton("OK", null)
                        .create()
                        .show();
                S24Application.get().setAnalyticName("NEGOZIO: SELEZIONE QUABEVEL: VEDI ORARI");
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (getActivity() == null) {
                    return;
                }
                ((S24StoreActivity) getActivity()).showAlertMessage("Si è verificato un problema. Riprova più tardi.");
                ((S24StoreActivity) getActivity()).deleteProgress();
            }
        });
    }

    @Override
    public void onStoreResponse(List<Store> listStore) {
        // The list is updated before the attachment check, so the data is kept even without an
        // activity; the cast requires an ArrayList.
        stores = (ArrayList<Store>) listStore;
        mAdapter.setStores(new ArrayList<>(listStore));
        if (getActivity() == null) {
            return;
        }
        ((S24StoreActivity) getActivity()).deleteProgress();
    }

    @Override
    public void onErrorStoreResponse(S24Error message) {
        String error;
        // A null error and a non-network error share the generic message; only a network error
        // gets the connection message.
        if(message!=null)
        {
            if(message.isNetworkError())
            {
                error = "Problemi di connessione al server";
            }else{
                error = "Impossibile caricare i dati dal server.";
            }
        }else{
            error ="Impossibile caricare i dati dal server.";
        }

        if (getActivity() == null) {
            return;
        }
        ((S24StoreActivity) getActivity()).showAlertMessage(error);
        ((S24StoreActivity) getActivity()).deleteProgress();
    }
}
