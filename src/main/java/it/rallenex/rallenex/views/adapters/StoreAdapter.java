/*
 * Shows a scrollable list of stores in two groups: non-vertical stores first, then vertical stores
 * after a single header row, which appears only when vertical stores exist. setStores splits the
 * incoming list and records each store's original index, so clicks report that index rather than
 * the adapter position. Each store row, when bound, shows its availability from a per
 * store-and-location cache that lives 15 minutes, or starts one Retrofit request for it. A flag
 * map ensures only one request per key runs at a time. A successful response fills the cache,
 * sends an analytics event classifying the first slot, and rebinds the list.
 */
package it.rallenex.rallenex.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.InterceptingOkClient;
import it.rallenex.rallenex.comm.MyOkHttpClient;
import it.rallenex.rallenex.comm.S24Header;
import it.rallenex.rallenex.comm.S24Interfaces;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.checkout.Availability;
import it.rallenex.rallenex.models.checkout.AvailabilityResponse;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 15 × 60 × 1000 = 900,000 ms; cached availabilities older than this are fetched again on the
     * next bind.
     */
    private static final long CACHE_TIME_TO_LIVE = 15 * 60 * 1000; // expressed in ms
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_VERTICAL_HEADER = 1;

    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnAvailabilityClickListener mOnAvailabilityClickListener;
    private S24Interfaces so;

    private LocationCap location;
    private String storeSelectedId;
    /**
     * Each map goes from an index within its group to the store's index in the list last passed to
     * setStores.
     */
    private ArrayList<Store> normalStores, verticalStores;
    private SparseIntArray normalPositionMappings, verticalPositionMappings;

    private String funnel;

    /**
     * Holds a key only while a request for that store and location is in flight, so rebinding a
     * row does not start a duplicate call.
     */
    private Map<String, Boolean> calling;
    private Map<String, Availabilities> availabilitiesCache;
    /**
     * Written together with availabilitiesCache on every success, so a cached key always has a
     * timestamp.
     */
    private Map<String, Long> availabilitiesCacheUpdateTimestamp;

    public StoreAdapter(
            Context context,
            LocationCap location,
            ArrayList<Store> stores,
            String funnel,
            OnItemClickListener itemClickListener,
            OnAvailabilityClickListener availabilityClickListener
    ) {
        this.mContext = context;
        this.location = location;
        this.funnel = funnel;
        this.mItemClickListener = itemClickListener;
        mOnAvailabilityClickListener = availabilityClickListener;

        availabilitiesCache = new HashMap<>();
        availabilitiesCacheUpdateTimestamp = new HashMap<>();
        calling = new HashMap<>();

        setStores(stores);

        RestAdapter restService = new RestAdapter.Builder()
                .setEndpoint("https://www.grocery-api.example/")
                .setRequestInterceptor(new S24Header())
                .setClient(new InterceptingOkClient(new MyOkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // The single service proxy used for every availability request from this adapter.
        so = restService.create(S24Interfaces.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VERTICAL_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_store_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_store, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header row has no data to bind.
        if (getItemViewType(position) == TYPE_VERTICAL_HEADER) {
            return;
        }

        final MyViewHolder itemHolder = (MyViewHolder) holder;

        // Rank is the 1-based row number without the header: with 3 normal stores, position 0
        // gives rank 1 and position 5 gives rank 5.
        final int normalOffset = position < normalStores.size() ? 0 : 1;
        final int rank = position - normalOffset + 1;

        Store s;
        if (position < normalStores.size()) {
            s = normalStores.get(position);
        } else {
            // Subtracting the header slot: with 3 normal stores, position 4 is vertical store 0.
            s = verticalStores.get(position - normalStores.size() - 1);
        }

        final Store store = s;
        // Availability depends on both store and location, so a location change produces new keys
        // and new requests.
        final String cacheKey = store.store_id + "-" + location.id;
        // Records what this holder currently shows, so a late callback can tell whether the holder
        // was recycled for another row.
        itemHolder.boundCacheKey = cacheKey;

        // store name
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(store.brand)) {
            sb.append(store.brand);
            sb.append(" ");
        }
        sb.append(StringUtils.isEmpty(store.name) ? "" : store.name);
        itemHolder.tvStoreName.setText(StringUtils.nicelyCapitalize(sb.toString().trim()));

        // store logo
        if (store.isPartner() && !StringUtils.isEmpty(store.url_image_postal_code)) {
            itemHolder.ivStoreLogo.setVisibility(View.VISIBLE);
            Picasso.with(mContext)
                    .load(store.url_image_postal_code)
                    .placeholder(R.drawable.placeholder_store_padding)
                    .into(itemHolder.ivStoreLogo);
        } else {
            itemHolder.ivStoreLogo.setVisibility(View.GONE);
        }

        // parita sul prezzo
        itemHolder.tvPriceParity.setVisibility(store.hasPriceParity() ? View.VISIBLE : View.GONE);

        // availabilities
        itemHolder.tvStoreAvailability.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.orologino_loading_cap, 0, 0, 0
        );
        // Resets the availability views to the loading state, since a recycled holder may still
        // show another store's result or error.
        itemHolder.tvStoreAvailability.setText(null);
        itemHolder.tvStoreAvailability.setTextColor(
                ContextCompat.getColor(mContext, R.color.grey5)
        );
        itemHolder.tvStoreAvailabilityButton.setText(null);
        itemHolder.tvStoreAvailabilityButton.setVisibility(View.GONE);

        // A cached value is used only while younger than the TTL; an expired entry falls through
        // to a fresh request.
        if (availabilitiesCache.get(cacheKey) != null &&
                System.currentTimeMillis() - availabilitiesCacheUpdateTimestamp.get(cacheKey) < CACHE_TIME_TO_LIVE) {
            Availabilities a = availabilitiesCache.get(cacheKey);
            updateAvailability(itemHolder, a);
        } else if (calling.get(cacheKey) == null) {
            // Set before the call so any bind during the request sees it as running.
            calling.put(cacheKey, true);

            // The rank is sent along with store, location and coordinates.
            so.getAvailabilities(
                    store.store_id,
                    location.id,
                    "1",
                    funnel,
                    location.lat,
                    location.lng,
                    rank,
                    new Callback<AvailabilityResponse>() {
                        @Override
                        public void success(AvailabilityResponse adr, Response response) {
                            final Availabilities a = adr.object;

                            // Caching before the rebind lets every holder bound to this key read
                            // the result from the cache in the next bind pass.
                            availabilitiesCache.put(cacheKey, a);
                            availabilitiesCacheUpdateTimestamp.put(cacheKey, System.currentTimeMillis());

                            updateAvailability(itemHolder, a);
                            sendAvailabilityAnalyticsEvent(a);

                            // Cleared after the cache write, so once the entry expires a new
                            // request can start.
                            calling.remove(cacheKey);
                            // Rebinds all rows, which redraws any holder now showing this key from
                            // the cache.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // If the holder now shows a different store or location, the error is
                            // not drawn on it, but the flag is still cleared so the row can retry
                            // when bound again.
                            if (!cacheKey.equals(itemHolder.boundCacheKey)) {
                                calling.remove(cacheKey);
                                return;
                            }
                            itemHolder.tvStoreAvailability.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.orologino_loading_cap, 0, 0, 0
                            );
                            itemHolder.tvStoreAvailability.setText("Si è verificato un errore");
                            itemHolder.tvStoreAvailability.setTextColor(
                                    ContextCompat.getColor(mContext, R.color.grey3)
                            );
                            // Tapping this shows no cached value, so onClick calls
                            // notifyDataSetChanged; with the flag cleared, the rebind issues a new
                            // request.
                            itemHolder.tvStoreAvailabilityButton.setText("Riprova");
                            itemHolder.tvStoreAvailabilityButton.setVisibility(View.VISIBLE);

                            calling.remove(cacheKey);
                        }
                    }
            );
        }

        // setStoreSelected does not notify, so the highlight changes only on the next bind.
        if (storeSelectedId != null && storeSelectedId.equals(store.store_id)) {
            itemHolder.itemView.setBackgroundResource(R.drawable.background_item_store_selected);
        } else {
            itemHolder.itemView.setBackgroundResource(R.drawable.background_item_store);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last normal store is the header; getItemCount includes it only
        // when vertical stores exist.
        return position == normalStores.size() ? TYPE_VERTICAL_HEADER : TYPE_ITEM;
    }

    public void setLocation(LocationCap location) {
        // Rebinding with the new location changes every cache key, so rows load availability for
        // it; entries for the old location stay in the maps.
        this.location = location;
        notifyDataSetChanged();
    }

    private void updateAvailability(final MyViewHolder itemHolder, Availabilities a) {
        // An empty string means there is no slot to show, which switches the row to the "no times"
        // style and hides the button.
        String availabilityString = DateUtil.getFirstAvailabilityString(a);
        if (!StringUtils.isEmpty(availabilityString)) {
            itemHolder.tvStoreAvailability.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.orologino_loading_cap, 0, 0, 0
            );
            itemHolder.tvStoreAvailability.setText(availabilityString);
            itemHolder.tvStoreAvailability.setTextColor(
                    ContextCompat.getColor(mContext, R.color.grey5)
            );
            itemHolder.tvStoreAvailabilityButton.setText("Vedi orari");
            itemHolder.tvStoreAvailabilityButton.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvStoreAvailability.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.nessun_orario_cap, 0, 0, 0
            );
            itemHolder.tvStoreAvailability.setText("Nessun orario disponibile");
            itemHolder.tvStoreAvailability.setTextColor(
                    ContextCompat.getColor(mContext, R.color.red)
            );
            itemHolder.tvStoreAvailabilityButton.setText(null);
            itemHolder.tvStoreAvailabilityButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header: 3 normal and 2 vertical stores give 6 items, with the header
        // at position 3.
        return normalStores.size() + verticalStores.size() + (verticalStores.size() > 0 ? 1 : 0);
    }

    public void setStores(ArrayList<Store> stores) {
        // Both groups and mappings are rebuilt from scratch, keeping each group's relative order.
        normalPositionMappings = new SparseIntArray();
        verticalPositionMappings = new SparseIntArray();

        normalStores = new ArrayList<Store>(stores.size());
        verticalStores = new ArrayList<Store>(stores.size());

        for (int i = 0; i < stores.size(); i++) {
            Store s = stores.get(i);
            if (s.isVertical()) {
                // For stores [N, V, N], the normal mapping becomes {0→0, 1→2} and the vertical
                // mapping {0→1}.
                verticalPositionMappings.put(verticalStores.size(), i);
                verticalStores.add(s);
            } else {
                normalPositionMappings.put(normalStores.size(), i);
                normalStores.add(s);
            }
        }

        notifyDataSetChanged();
    }

    public void setStoreSelected(String storeId) {
        storeSelectedId = storeId;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivStoreLogo;
        private TextView tvStoreName, tvPriceParity, tvStoreAvailability, tvStoreAvailabilityButton;
        /**
         * Key of the store and location last bound to this holder; compared in the failure
         * callback.
         */
        private String boundCacheKey;

        public MyViewHolder(View view) {
            super(view);
            ivStoreLogo = (ImageView) view.findViewById(R.id.ivStoreLogo);
            tvStoreName = (TextView) view.findViewById(R.id.tvStoreName);
            tvPriceParity = (TextView) view.findViewById(R.id.tvPriceParity);
            tvStoreAvailability = (TextView) view.findViewById(R.id.tvStoreAvailability);
            tvStoreAvailabilityButton = (TextView) view.findViewById(R.id.tvStoreAvailabilityButton);

            // Underlines the button text while keeping the layout's other paint flags.
            tvStoreAvailabilityButton.setPaintFlags(tvStoreAvailabilityButton.getPaintFlags() |
                    Paint.UNDERLINE_TEXT_FLAG);
            tvStoreAvailabilityButton.setOnClickListener(this);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap anywhere else on the row is an item click; only the availability button takes
            // the branch below.
            if (view.getId() != R.id.tvStoreAvailabilityButton) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, getRealPosition());
                }
            } else {
                // NO_POSITION means the holder is no longer tied to an adapter row, so there is no
                // store to look up.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                Store s;
                if (position < normalStores.size()) {
                    s = normalStores.get(position);
                } else {
                    s = verticalStores.get(position - normalStores.size() - 1);
                }

                final Store store = s;
                final String cacheKey = store.store_id + "-" + location.id;

                // Only the presence of an entry is checked, not its age.
                if (availabilitiesCache.get(cacheKey) != null) {
                    if (mOnAvailabilityClickListener != null) {
                        mOnAvailabilityClickListener.onAvailabilityClick(getRealPosition(), funnel);
                    }
                } else {
                    // With no cached value (for example after an error), rebinding starts a new
                    // request for this row.
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Turns the adapter position into the store's index in the list given to setStores. With
         * [N, V, N], adapter position 3 (two normals, then the header) is vertical 0, which maps
         * to 1.
         */
        private int getRealPosition() {
            int position = getAdapterPosition();
            if (position < normalStores.size()) {
                return normalPositionMappings.get(position);
            } else {
                return verticalPositionMappings.get(position - normalStores.size() - 1);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public interface OnAvailabilityClickListener {
        /**
         * The position passed is the store's index in the list given to setStores, not the adapter
         * position.
         */
        public void onAvailabilityClick(int postion, String funnel);
    }

    private void sendAvailabilityAnalyticsEvent(Availabilities aresponse) {
        Calendar cserver = Calendar.getInstance(Locale.ITALY);
        // The server timestamp is in seconds, so it is multiplied to milliseconds and read as an
        // Italian-locale calendar.
        cserver.setTimeInMillis(aresponse.server_timestamp * 1000L);

        String action = "no availability";
        // Only the first day and its first hour entry are classified; no data gives "no
        // availability".
        if (aresponse.data != null && aresponse.data.size() != 0) {
            Availability a = aresponse.data.get(0);
            Availability.Hours av = a.hours.get(0);

            Date adate = null;
            try {
                // Day and hour value are joined and parsed with the pattern shown; a parse failure
                // leaves adate null and the action stays "no availability".
                adate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY).parse(a.day + " " + av.value);
            } catch (ParseException e) {}

            if (adate == null) {
                action = "no availability";
            } else {
                Calendar cavailability = Calendar.getInstance(Locale.ITALY);
                cavailability.setTime(adate);

                int serverDay = cserver.get(Calendar.DAY_OF_WEEK);
                int serverHour = cserver.get(Calendar.HOUR_OF_DAY);
                int serverMinute = cserver.get(Calendar.MINUTE);
                long serverTimeInMillis = cserver.getTimeInMillis();

                int availabilityDay = cavailability.get(Calendar.DAY_OF_WEEK);
                long availabilityTimeInMillis = cavailability.getTimeInMillis();

                // Any server time after 19:15 is reported as too late, whatever the slot: 19:16
                // matches, 19:15 does not.
                if (serverHour > 19 || (serverHour == 19 && serverMinute > 15)) {
                    action = "too late for today";
                } else if (availabilityTimeInMillis - serverTimeInMillis <= (1000 * 60 * 60 * 2)) {
                    action = "within 2h";
                } else if (availabilityDay == serverDay) {
                    action = "within the day";
                } else {
                    action = "from next day";
                }
            }
        }

        // The event carries the classified action with the current location's postal code as
        // label.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory("store availability postal code")
                .setAction(action)
                .setLabel(location.postal_code);
        S24Application.get().sendEvent(builder);
    }
}
