/*
 * Full-screen list of the stores found for a location, built from a store list and a LocationCap
 * passed in the fragment arguments. Tapping a store saves it and the location in Hawk storage and
 * tells the IChangeCapLocation listener. The toolbar's up arrow and the change link only dismiss
 * the dialog, and each dismissal is forwarded to the optional dismiss listener. Each store row can
 * also request its delivery slots through a Retrofit service built when the view is created, and
 * shows them in a read-only AlertDialog. The availability path casts the host activity to
 * S24StoreActivity and reads the locationCap coordinates.
 */
package it.rallenex.rallenex.views.dialogs;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import it.rallenex.rallenex.interfaces.IChangeCapLocation;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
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

public class SelectStoreDialog extends DialogFragment implements OnItemClickListener, StoreAdapter.OnAvailabilityClickListener {

    private TextView tvTitleToolbar;
    private Toolbar toolbar;
    private RecyclerView rvStore;
    private TextView tvInfoCap;
    private View tvChangeCap;
    private ImageView ivNoCap;
    private TextView tvNoCap;

    /**
     * Filled from the arguments in setupViews; positions reported by the adapter index into this
     * list.
     */
    private ArrayList<Store> stores;
    private LocationCap locationCap;

    private IChangeCapLocation listener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Retrofit service for availability requests, built in setupViews.
     */
    private S24Interfaces so;

    /**
     * A null store list is stored as an empty ArrayList, so the list read back in setupViews is
     * not null and the empty-state views appear instead. The stores are copied into an ArrayList
     * because Bundle keeps parcelable lists only in that type. locationCap may be null.
     */
    public static SelectStoreDialog createInstance(List<Store> stores, LocationCap locationCap) {
        SelectStoreDialog frag = new SelectStoreDialog();
        Bundle args = new Bundle();
        if (stores != null)
            args.putParcelableArrayList("stores", new ArrayList<>(stores));
        else
            args.putParcelableArrayList("stores", new ArrayList<Store>(0));
        args.putParcelable("locationCap", locationCap);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.detail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.frag_stores_list, container, false);
        getDialog().getWindow().addFlags(0);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        findViews(view);
        setupViews();
        return view;
    }

    /**
     * Set up all the views
     */
    private void setupViews() {
        // Built anew each time the view is created, with the app's header interceptor, the
        // intercepting OkHttp client and logging turned off.
        so = new RestAdapter.Builder()
                .setEndpoint("https://www.grocery.example/")
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(
                        new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build()
                .create(S24Interfaces.class);
        // Arguments are read here, after the views are found, so a recreated fragment gets its
        // stores and location back from the Bundle.
        if (getArguments() != null) {
            locationCap = getArguments().getParcelable("locationCap");
            stores = getArguments().getParcelableArrayList("stores");
        }
        // Both the change link and the up arrow only dismiss. ChangeCapDialog then sees that no
        // store was chosen and shows its keyboard again.
        tvChangeCap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSelect();
            }
        });
        tvTitleToolbar.setText("Cambia Quabevel");
        toolbar.setBackgroundResource(R.color.green24);
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSelect();
            }
        });

        // An empty store list shows the no-result image and text instead, and the RecyclerView
        // gets no adapter.
        if (stores == null ||stores.size() > 0) {
            // This dialog is passed twice, as the item click listener and as the availability
            // click listener it implements.
            StoreAdapter storeAdapter = new StoreAdapter(getActivity().getBaseContext(),
                    locationCap, stores, "CHANGE_STORE", this, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            rvStore.setLayoutManager(mLayoutManager);
            rvStore.setAdapter(storeAdapter);
            rvStore.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        }
        else {
            ivNoCap.setVisibility(View.VISIBLE);
            tvNoCap.setVisibility(View.VISIBLE);
        }

        // Writes the location details into tvInfoCap whether or not stores were found.
        AddressViewManager.capInfo(getActivity(), locationCap, tvInfoCap);
        S24Application.get().setAnalyticName("NEGOZIO: SELEZIONE QUABEVEL");
    }

    /**
     * Initialize all the views
     */
    private void findViews(View view) {
        rvStore = (RecyclerView) view.findViewById(R.id.rvStore);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        tvTitleToolbar = (TextView) toolbar.findViewById(R.id.tvTitleAllCategories);
        tvInfoCap = (TextView) view.findViewById(R.id.tvInfoCap);
        tvChangeCap = view.findViewById(R.id.tvChangeCap);
        tvNoCap = (TextView) view.findViewById(R.id.tvNoAddress);
        ivNoCap = (ImageView) view.findViewById(R.id.ivNoCap);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Saves the chosen store, its id and an opened flag. Any cached store_response is dropped
        // so data for the previous store is not reused. The location is saved only when it is
        // known. In ChangeCapDialog the listener then dismisses this dialog.
        Store store = stores.get(position);
        Hawk.put("store", store);
        Hawk.put("store_id", store.store_id);
        Hawk.put("store_opened", true);
        if (Hawk.contains("store_response")) {
            Hawk.remove("store_response");
        }

        if (locationCap != null)
            Hawk.put("location", locationCap);

        if (listener != null)
            listener.onSelectStore();
    }

    /**
     * Position-only callback from OnItemClickListener, left empty here.
     */
    @Override
    public void onItemClick(int position) {
        // Not implemented
    }

    private void closeSelect() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // ChangeCapDialog uses this hook to show its keyboard again when no store was chosen.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
        // Sets the analytics name back to the one ChangeCapDialog reports in onStart.
        S24Application.get().setAnalyticName("NEGOZIO: CAP");
    }

    public void setListener(IChangeCapLocation listener) {
        this.listener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Shows the host activity's progress before the request; both callbacks remove it when the
     * activity is still present. The source tag gets a _POPUP suffix, and the coordinates come
     * from locationCap.
     */
    @Override
    public void onAvailabilityClick(int position, String from) {
        ((S24StoreActivity)getActivity()).setProgress();
        final Store store = stores.get(position);
        so.getAllAvailabilities(store.store_id, store.location_id, from + "_POPUP", locationCap.lat, locationCap.lng, null, new Callback<AvailabilityResponse>() {
            @Override
            public void success(AvailabilityResponse availabilityResponse, Response response) {
                // Once the dialog is closed or recreated there is no activity left to show the slots in.
                if (getActivity() == null)
                    return;
                ((S24StoreActivity) getActivity()).deleteProgress();
                // Flattens the response into one list: for each day a header line, prefixed by a
                // newline and set in bold, then one string per hour slot. For example, two days
                // with three and two slots give 2 + 3 + 2 = 7 entries.
                Availabilities availabilities = availabilityResponse.object;
                List<CharSequence> availabilityStrings = new LinkedList<>();
                for (int i = 0; i < availabilities.data.size(); i++) {
                    Availability availability = availabilities.data.get(i);
                    SpannableStringBuilder dayStr = new SpannableStringBuilder("\n" +
                            StringUtils.nicelyCapitalize(DateUtil.getDate(availability.day, availabilities.server_timestamp, true)));
                    dayStr.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), "fonts/Asap-Bold.ttf")), 0, dayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    availabilityStrings.add(dayStr);
                    for (int j = 0; j < availability.hours.size(); j++) {
                        availabilityStrings.add(DateUtil.getAvailabilityString(availability, j, availabilities.server_timestamp));
                    }
                }
                AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                        .setTitle("Orari di consegna disponibili")
                        .setAdapter(new ArrayAdapter<CharSequence>(getActivity(), R.layout.item_availability_list, availabilityStrings) {
                            // Every row reports itself disabled, and together with the null item
                            // listener this makes the list read-only.
                            @Override
                            public boolean areAllItemsEnabled() {
                                return false;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                return false;
                            }
                        }, null)
                        .setPositiveButton("OK", null)
                        .create();

                dialog.show();
                S24Application.get().setAnalyticName("NEGOZIO: SELEZIONE QUABEVEL: VEDI ORARI");
            }

            @Override
            public void failure(RetrofitError error) {
                // A detached fragment skips the alert. Otherwise the user sees a generic error
                // message, and the progress is removed.
                if (getActivity() == null)
                    return;
                ((S24StoreActivity) getActivity()).showAlertMessage("Si è verificato un problema. Riprova più tardi.");
                ((S24StoreActivity) getActivity()).deleteProgress();
            }
        });
    }

}
