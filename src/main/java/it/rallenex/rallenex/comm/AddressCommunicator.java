/*
 * Turns typed address text into a served store location in two steps. First, getLocationAddress
 * asks the Places autocomplete client for Italian address predictions and hands the listener a map
 * from place id to text. Then getLocationCap fetches the details of a chosen place id over REST,
 * checks that street, number, city, province, postal code and coordinates are present, and asks
 * the wrapped backend interface for the Place. The backend call runs on the supplied thread pool,
 * and its result or error is posted back to the main thread. Static state links the calls:
 * mergeAddress records the typed street number that getLocationCap falls back on, lastAddress
 * suppresses repeated queries, and reset clears both.
 */
package it.rallenex.rallenex.comm;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBufferResponse;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.rallenex.rallenex.data.network.response.ObjectResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.models.places.PlaceDetail;
import it.rallenex.rallenex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class AddressCommunicator {

    private static final String LOG_TAG = "AddressCommunicator";

    /**
     * Base URL for the Retrofit adapter built in the constructor; MapsService paths are appended
     * to it.
     */
    private static final String GPLACES_ENDPOINT = "https://maps.googleapis.com/maps/api/place/";

    /**
     * Separator looked for in incoming address text; INTERNAL_ADDRESS_SEPARATOR is what
     * mergeAddress joins the parts with.
     */
    private static final String MAPS_ADDRESS_SEPARATOR = ",";
    public static final String INTERNAL_ADDRESS_SEPARATOR = ", ";

    // Google Places API key
    private static final String KEY = "YOUR_GOOGLE_PLACES_API_KEY";
    /**
     * Country code that restricts the autocomplete predictions requested in getLocationAddress.
     */
    private static final String COUNTRY = "IT";
    /**
     * Limits the place-detail response to the components, geometry and formatted address that
     * getLocationCap reads.
     */
    private static final String FIELDS = "address_components,geometry,formatted_address";

    /**
     * Last trimmed query sent to autocomplete, so an identical next query is skipped; it starts
     * empty, and reset sets it to null so the next query always runs.
     */
    private static String lastAddress = "";
    /**
     * Street number typed by the user, trimmed and stored by mergeAddress and used by
     * getLocationCap when the place details carry no number; being static, it is shared by every
     * instance.
     */
    static String streetNumber;

    private final GeoDataClient geoClient;
    /**
     * Retrofit proxy for the place-detail endpoint, built once per instance.
     */
    private final MapsService maps;

    /**
     * Backend used for the final location lookup, set by each of the two non-private constructors
     * after the private one has run.
     */
    S24InterfaceWrapper sm;

    /**
     * Each of these constructors wraps one of the two backend interface types, so getLocationCap
     * can call either through one object.
     */
    AddressCommunicator(S24Interfaces sm, GeoDataClient geoClient, ThreadPoolExecutor executor, OnLocationCommunication listener) {
        this(geoClient, executor, listener);
        this.sm = new S24InterfaceWrapper(sm);
    }

    AddressCommunicator(S24SelectStoreInterfaces sm, GeoDataClient geoClient, ThreadPoolExecutor executor, OnLocationCommunication listener) {
        this(geoClient, executor, listener);
        this.sm = new S24InterfaceWrapper(sm);
    }

    /**
     * Shared setup for both constructors; the LOWER_CASE_WITH_UNDERSCORES policy maps JSON keys to
     * Java fields, so for example formatted_address fills formattedAddress, and request logging is
     * off.
     */
    private AddressCommunicator(GeoDataClient geoClient, ThreadPoolExecutor executor, OnLocationCommunication listener) {
        this.geoClient = geoClient;
        this.executor = executor;
        this.listener = listener;

        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        RestAdapter googlePlaces = new RestAdapter.Builder()
                .setEndpoint(GPLACES_ENDPOINT)
                .setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        maps = googlePlaces.create(MapsService.class);
    }

    /**
     * Inserts the street number after the first comma-separated part. Example: "Via Roma, Milano"
     * with " 12 " gives sep 8, rest "Milano" and the result "Via Roma, 12, Milano", while "Via
     * Roma" with "12" gives "Via Roma, 12". An empty number returns the trimmed address unchanged.
     */
    public static String mergeAddress(String address, String streetNumber) {
        String fullAddress = address.trim();
        streetNumber = streetNumber.trim();
        // Stored even when empty, so a later getLocationCap falls back on whatever was typed last.
        AddressCommunicator.streetNumber = streetNumber;

        if (StringUtils.isEmpty(streetNumber)) {
            return fullAddress;
        }

        int sep = fullAddress.indexOf(MAPS_ADDRESS_SEPARATOR);
        // sep > 0 requires text before the comma; a comma at index 0 counts as no separator, and
        // the number is appended at the end.
        if (sep > 0) {
            int afterSep = sep + 1;
            // A trailing comma leaves rest empty, and then no extra separator is added after the
            // number.
            String rest = fullAddress.substring(afterSep).trim();
            return fullAddress.substring(0, sep).trim() + INTERNAL_ADDRESS_SEPARATOR +
                    streetNumber + (rest.isEmpty() ? "" : INTERNAL_ADDRESS_SEPARATOR + rest);
        } else {
            return fullAddress + INTERNAL_ADDRESS_SEPARATOR + streetNumber;
        }
    }

    /**
     * Clears the static query and street number shared by all instances, so the next
     * getLocationAddress call always queries and no earlier number is reused.
     */
    public static void reset() {
        lastAddress = null;
        streetNumber = null;
    }

    /**
     * Requests predictions only when the trimmed text differs from the previous query. The result
     * arrives asynchronously at listener.onGetAddresses, or at onPlacesError on cancellation or
     * failure.
     */
    public void getLocationAddress(String address) {
        address = address.trim();
        if (lastAddress == null || !lastAddress.equals(address)) {
            // Recorded before the request completes, so repeating the same text while it is
            // pending is also skipped, even if that request later fails.
            lastAddress = address;

            AutocompleteFilter filter = new AutocompleteFilter.Builder()
                    .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ADDRESS)
                    .setCountry(COUNTRY)
                    .build();

            geoClient.getAutocompletePredictions(
                    address, /* query */
                    null, /* bounds */
                    filter) /* autocomplete filter */
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // Keyed by place id, so a repeated id keeps only its last text, and
                            // the HashMap gives no ordering; an empty buffer still delivers an
                            // empty map.
                            Map<String, String> results = new HashMap<>();
                            AutocompletePredictionBufferResponse autocompletePredictions = task.getResult();

                            for (int i = 0; i < autocompletePredictions.getCount(); i++) {
                                AutocompletePrediction prediction = autocompletePredictions.get(i);
                                // Predictions without a place id are dropped, since the id is the
                                // map key.
                                if (!StringUtils.isEmpty(prediction.getPlaceId())) {
                                    results.put(prediction.getPlaceId(), prediction.getFullText(null).toString());
                                }
                            }

                            listener.onGetAddresses(results);

                            // The prediction buffer is released only after the map is built; the
                            // map holds plain strings, so it stays valid for the listener.
                            autocompletePredictions.release();
                        } else if (task.isCanceled()) {
                            // A cancelled task goes through the same error path, while a failed
                            // task is reported by the failure listener below instead.
                            handleAutocompleteException(task.getException());
                        }
                    })
                    .addOnFailureListener(this::handleAutocompleteException);
        }
    }

    /**
     * Logs to Crashlytics and the debug log, then reports the error; the exception can be null for
     * a cancelled task, and then a fixed user message is sent instead.
     */
    private void handleAutocompleteException(Exception e) {
        Crashlytics.logException(new RuntimeException("AutoComplete Error", e));
        Log.d(LOG_TAG, "onFailure: ", e);
        listener.onPlacesError(new S24Error(e != null ? e.getMessage() : "Ti preghiamo di riprovare."));
    }

    /**
     * Takes a place id, as produced by getLocationAddress, and fetches its details asynchronously
     * before any backend lookup.
     */
    public void getLocationCap(String location) {
        maps.getPlaceDetail(location, KEY, FIELDS, new Callback<PlaceDetail>() {
                    @Override
                    public void success(PlaceDetail place, Response response) {
                        // Statuses not covered by isOk, hasZeroResults or isNotFound are reported
                        // as a Places error, with message and status joined as "message (status)".
                        if (!place.isOk() && !place.hasZeroResults() && !place.isNotFound()) {
                            String error = place.error_message + " (" + place.status + ")";
                            Crashlytics.logException(new RuntimeException("Places details error: " + error));
                            listener.onPlacesError(new S24Error(error));
                        } else if (place.hasZeroResults() || place.isNotFound() ||
                                place.result.geometry == null || place.result.geometry.location == null) {
                            // Reached for zero results, not found, or an OK result without
                            // coordinates; all of these are reported as place not found.
                            Crashlytics.log(String.valueOf(place.result));
                            Crashlytics.logException(new RuntimeException("No Geometry"));
                            listener.onPlaceNotFoundError();
                        } else {
                            String geoNumber = place.result.getStreetNumber();
                            final String street = place.result.getStreetName();
                            // The number from the place details wins; the typed number from
                            // mergeAddress is only a fallback.
                            final String number = StringUtils.isEmpty(geoNumber) ? streetNumber : geoNumber;
                            // Captures the typed number this request used, so the callback can
                            // tell whether mergeAddress has stored a newer one since.
                            final String typedNumber = streetNumber;
                            final String city = place.result.getLocality();
                            final String province = place.result.getShortProvince();
                            final String cap = place.result.getPostalCode();
                            final String lat = place.result.geometry.location.lat;
                            final String lng = place.result.geometry.location.lng;

                            // With no number from either source, the user is asked for one, given
                            // the formatted address for context, and no backend call is made.
                            if (StringUtils.isEmpty(geoNumber) && StringUtils.isEmpty(streetNumber)) {
                                Crashlytics.log(place.result.toString());
                                Crashlytics.logException(new RuntimeException("MISSING_STREET_NUMBER_1"));
                                listener.onStreetNumberMissing(place.result.formattedAddress);
                                return;
                            } else if (StringUtils.isEmpty(street) ||
                                    StringUtils.isEmpty(number) ||
                                    StringUtils.isEmpty(city) ||
                                    StringUtils.isEmpty(province) ||
                                    StringUtils.isEmpty(cap) ||
                                    StringUtils.isEmpty(lat) ||
                                    StringUtils.isEmpty(lng)) {
                                // Any other missing field makes the place unusable for the backend
                                // lookup.
                                listener.onPlaceNotFoundError();
                                return;
                            }

                            // The backend call returns synchronously, so it runs on the thread
                            // pool, and the result and error lambdas run on the main thread
                            // through handler.
                            new ThreadPoolExecutorWrapper<ObjectResponse<Place>>(executor, handler)
                                    .execute(() -> {
                                        ObjectResponse<Place> result = sm.getLocation(street, number, city, province, cap, lat, lng);
                                        return result;
                                    }, response1 -> {
                                        // Clears the shared number only if it is still the same
                                        // object captured for this request, so a number stored by
                                        // a newer mergeAddress call survives.
                                        if (streetNumber == typedNumber) {
                                            streetNumber = null;
                                        }
                                        Place place1 = response1.object;
                                        // The backend's coordinates are overwritten with those
                                        // from the place details.
                                        if (place1.location != null) {
                                            place1.location.lat = lat;
                                            place1.location.lng = lng;
                                        }
                                        listener.onGetLocation(cap, place1);
                                    }, e -> {
                                        // HTTP 417 is reported as not served; any other status, or
                                        // a failure with no response such as a network error, is
                                        // reported as not found.
                                        if (e.getResponse() == null || e.getResponse().getStatus() != 417) {
                                            listener.onPlaceNotFoundError();
                                        } else {
                                            listener.onPlaceNotServedError();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Failure of the detail request itself; the RetrofitError is passed on
                        // inside S24Error.
                        Crashlytics.log(String.valueOf(retrofitError));
                        Crashlytics.logException(new RuntimeException("PLACE_DETAILS_ERROR"));
                        listener.onPlacesError(new S24Error(retrofitError));
                    }
                }
        );
    }

    final OnLocationCommunication listener;
    final ThreadPoolExecutor executor;
    /**
     * Bound to the main looper, so ThreadPoolExecutorWrapper callbacks run on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    interface ResultListener<T> {
        void onResult(T t);
    }

    interface ErrorListener {
        void onError(RetrofitError e);
    }

    /**
     * Work run off the main thread; only a RetrofitError it throws is routed to ErrorListener.
     */
    interface Executable<T> {
        T apply() throws RetrofitError;
    }

    /**
     * Runs an Executable on the pool and posts its result, or its RetrofitError, to the given
     * handler; other exceptions are not caught, so neither listener is called for them.
     */
    static class ThreadPoolExecutorWrapper<R> {
        private final ThreadPoolExecutor executor;
        private final Handler main;

        ThreadPoolExecutorWrapper(ThreadPoolExecutor executor, Handler main) {
            this.executor = executor;
            this.main = main;
        }

        public void execute(Executable<R> executable, ResultListener<R> resultListener, ErrorListener errorListener) {
            executor.execute(() -> {
                try {
                    R result = executable.apply();
                    main.post(() -> resultListener.onResult(result));
                } catch (RetrofitError e) {
                    main.post(() -> errorListener.onError(e));
                }
            });
        }
    }

    // Delegates to whichever of the two interfaces was provided
    static class S24InterfaceWrapper {

        /**
         * Each constructor sets only one of sm and so.
         */
        @Nullable
        private S24Interfaces sm;
        @Nullable
        private S24SelectStoreInterfaces so;

        private S24InterfaceWrapper(S24Interfaces sm) {
            this.sm = sm;
        }

        private S24InterfaceWrapper(S24SelectStoreInterfaces so) {
            this.so = so;
        }

        /**
         * Calls so only when sm is null, otherwise sm; returns null when neither is set.
         */
        @Nullable
        public ObjectResponse<Place> getLocation(String via, String civico, String comune, String prov, String cap, String lat, String lon) {
            return sm == null && so != null ?
                    so.getLocation(via, civico, comune, prov, cap, lat, lon) :
                    sm != null ? sm.getLocation(via, civico, comune, prov, cap, lat, lon) : null;
        }
    }
}
