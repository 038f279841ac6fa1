/*
 * Drives the address entry screen. The user types an address, gets place suggestions from the
 * presenter, and either picks a served location or is prompted for a street number. Typing in the
 * address field is debounced through DelayHandler: once typing pauses, the text is stripped of
 * street-type words and checked, and only acceptable text becomes a presenter query. Results come
 * back through onGetAddress (the suggestion list), askStreetNumber, and onGetLocation, which
 * validates the chosen place. onViewCreated must run before any other instance method, because it
 * binds the views and creates the two text watchers that the other methods enable and disable
 * around programmatic text changes.
 */
package it.rallenex.rallenex.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.comm.AddressCommunicator;
import it.rallenex.rallenex.interfaces.CapPresenter;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.utils.ImeUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.views.adapters.MapAdapter;
import it.rallenex.rallenex.views.textWatchers.DisableTextWatcher;

import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class AddressViewManager {

    /**
     * Debounce delay in milliseconds between the last address keystroke and the suggestion check.
     */
    private static final int CALL_DELAY = 300;
    /**
     * Raw-length threshold; text of at least 8 characters passes checkAddress even before
     * stripping.
     */
    private static final int MIN_ADDRESS_LENGTH = 8;
    /**
     * Stripped-length threshold; used when the raw text is shorter than MIN_ADDRESS_LENGTH.
     */
    private static final int MIN_STRIPPED_LENGTH = 3;

    /**
     * Words that stripAddress removes, so street-type prefixes alone do not count as enough input.
     * "viale" comes before "via", so it is removed whole instead of leaving "le" behind.
     */
    private final String[] addressBlackList = new String[]{
            "viale", "via", "corso", "piazza", "largo", "vicolo"
    };

    @VisibleForTesting
    enum AddressCheckResult {
        OK, NUMBER, TOO_SHORT;
    }

    /**
     * Receives every lookup request; it is assigned in onViewCreated.
     */
    public CapPresenter presenter;

    private TextView tvNoAddress;

    private EditText etAddress;
    private EditText etStreetNumber;
    private FrameLayout streetNumberContainer;
    private RecyclerView rvAddress;
    private TextView tvInsert;
    private ImageView ivMarker;
    private ProgressBar progressBar;
    private ImageView ivClear;
    private LinearLayout llNoAddress;
    private ImageView poweredByGoogleView;

    private AddressCommunicatorTextWatcher communicatorTextWatcher;
    private StreetNumberTextWatcher streetNumberTextWatcher;
    private ProgressDialog progressDialog;

    /**
     * On GO or DONE, loads the first suggestion as if it had been tapped and returns true to
     * consume the action. With no adapter or an empty list, it returns false so the default IME
     * handling runs.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            if (rvAddress != null && rvAddress.getAdapter() != null && rvAddress.getAdapter().getItemCount() > 0) {
                final String location = ((MapAdapter) rvAddress.getAdapter()).getItemAtPosition(0);
                loadLocation(location);
                return true;
            }
        }
        return false;
    };

    /**
     * findViews must run first, because the watchers and listeners set up below reference the
     * fields it fills.
     */
    public void onViewCreated(Activity activity, View v, CapPresenter presenter) {
        this.presenter = presenter;
        findViews(v);

        communicatorTextWatcher = new AddressCommunicatorTextWatcher(this);
        etAddress.addTextChangedListener(communicatorTextWatcher);
        etAddress.setOnEditorActionListener(editorActionListener);

        streetNumberTextWatcher = new StreetNumberTextWatcher(this);
        etStreetNumber.addTextChangedListener(streetNumberTextWatcher);
        etStreetNumber.setOnEditorActionListener(editorActionListener);

        ivClear.setOnClickListener(view -> clearText(activity));

        LinearLayoutManager lm = new LinearLayoutManager(v.getContext());
        rvAddress.setLayoutManager(lm);
    }

    /**
     * A null or empty map is treated as "not found"; otherwise a fresh adapter replaces the
     * previous suggestions.
     */
    public void onGetAddress(Map<String, String> place) {
        progressBar.setVisibility(View.GONE);
        if (place != null && place.size() > 0) {
            rvAddress.setAdapter(getMapAdapter(place));

            hideShowExtra(false);
            rvAddress.setVisibility(View.VISIBLE);
            llNoAddress.setVisibility(View.GONE);
            poweredByGoogleView.setVisibility(View.VISIBLE);

        } else {
            showPlaceNotFoundError();
        }
    }

    /**
     * Returns the place only when it has a location with a non-empty id and at least one store. In
     * every other case it shows the not-served message and returns null.
     */
    public Place onGetLocation(Activity activity, Place place) {
        progressBar.setVisibility(View.GONE);
        if (place == null || place.location == null || StringUtils.isEmpty(place.location.id) || place.stores == null || place.stores.isEmpty()) {
            showPlaceNotServedError();
            return null;
        } else {
            LocationCap loc = place.location;
            hideSoftKeyboard(activity);

            // The address watcher is disabled while the text is set from code, so this change does
            // not schedule a new search or hide the street number.
            communicatorTextWatcher.setEnabled(false);
            etAddress.setText(loc.getFullAddress());
            communicatorTextWatcher.setEnabled(true);

            etStreetNumber.getText().clear();
            streetNumberContainer.setVisibility(View.GONE);

            return place;
        }
    }

    /**
     * The address watcher is disabled while the formatted text is set, so this change does not
     * schedule a search or call hideStreetNumber. Enabling the street number watcher last means
     * only the user's later typing in that field sends queries.
     */
    public void askStreetNumber(String formatted) {
        progressBar.setVisibility(View.GONE);

        communicatorTextWatcher.setEnabled(false);

        etAddress.setText(formatted);

        streetNumberContainer.setVisibility(View.VISIBLE);
        etAddress.setText(formatted);
        etStreetNumber.requestFocus();

        streetNumberTextWatcher.setEnabled(true);
        communicatorTextWatcher.setEnabled(true);
    }

    /**
     * The street number watcher is disabled before the field is cleared, so clearing it does not
     * trigger a lookup. This runs on every address edit through AddressCommunicatorTextWatcher.
     */
    public void hideStreetNumber() {
        AddressCommunicator.reset();
        streetNumberTextWatcher.setEnabled(false);
        etStreetNumber.setText("");
        streetNumberContainer.setVisibility(View.GONE);
    }

    /**
     * Differs from showPlaceNotServedError only in the message; both hide the list and the
     * attribution image and show the no-address panel.
     */
    public void showPlaceNotFoundError() {
        progressBar.setVisibility(View.GONE);
        rvAddress.setVisibility(View.INVISIBLE);
        tvNoAddress.setText(R.string.address_not_found_sentence);
        llNoAddress.setVisibility(View.VISIBLE);
        hideShowExtra(false);
        poweredByGoogleView.setVisibility(View.INVISIBLE);
    }

    public void showPlaceNotServedError() {
        progressBar.setVisibility(View.GONE);
        rvAddress.setVisibility(View.INVISIBLE);
        tvNoAddress.setText(R.string.nocap_sentence);
        llNoAddress.setVisibility(View.VISIBLE);
        hideShowExtra(false);
        poweredByGoogleView.setVisibility(View.INVISIBLE);
    }

    /**
     * error must be non-null, because its message is read directly. The empty screen is restored
     * behind the dialog.
     */
    public void showPlacesError(Context context, S24Error error) {
        progressBar.setVisibility(View.GONE);
        showEmptyScreen();

        final AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        dialog.setTitle(R.string.address_error);
        dialog.setMessage(error.message);
        dialog.setPositiveButton(R.string.dialog_ok, (di, i) -> {
            di.dismiss();
        });
        dialog.show();
    }

    public void showKeyboard() {
        if (etAddress != null) {
            ImeUtils.showIme(etAddress);
        }
    }

    /**
     * The dialog can be dismissed with back; dismissProgress closes it from code.
     */
    public void setProgress(Context context, String message) {
        progressDialog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Clears the reference after dismissing, so repeated calls do nothing.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * With an empty address field, builds a two-line label, "CAP <postal code>" and then
     * "<locality>, <province>". With a non-empty address it shows the full address. For example,
     * with postal code "20121" the bold, colored range covers characters 4 to 9, and the 0.85 size
     * applies from 9 to the end, including the newline.
     */
    public static void capInfo(Context ctx, LocationCap location, TextView view) {
        if (StringUtils.isEmpty(location.address)) {
            final String cap = location.postal_code;
            final String comuneProv = location.getLocality() + ", " + location.province;
            String capLabel = "CAP " + cap + "\n" + comuneProv;
            SpannableString spannable = new SpannableString(capLabel);
            Resources resources = ctx.getResources();

            // Bold postal code.
            spannable.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(resources.getAssets(), "fonts/Asap-Bold.ttf")), "CAP ".length(), "CAP ".length() + cap.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Decrease second line font size.
            spannable.setSpan(new RelativeSizeSpan(0.85f), "CAP ".length() + cap.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Color postal code.
            spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.grey5)), "CAP ".length(), "CAP ".length() + cap.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannable, TextView.BufferType.SPANNABLE);
        } else {
            view.setText(location.getFullAddress());
        }
    }

    /**
     * Null or empty text is TOO_SHORT. For example, "12" is TOO_SHORT because both lengths are 2.
     * "123" passes on its stripped length of 3, but it parses as a number, so the result is
     * NUMBER. "via roma" has a raw length of 8, so it is OK. Because of the OR, strippedAddress is
     * not read when the raw text is long enough.
     */
    @VisibleForTesting
    AddressCheckResult checkAddress(String address, String strippedAddress) {
        final boolean sufficientLength = !StringUtils.isEmpty(address) && (address.length() >= MIN_ADDRESS_LENGTH || strippedAddress.length() >= MIN_STRIPPED_LENGTH);
        if (sufficientLength) {
            try {
                Double.parseDouble(address);
                // NumberFormatException is NOT thrown only if the keyword is ONLY a number.
                // This prevent the suggestion list to show when on the field there is ONLY a number
                // (expected to be a streetNumber, not a full address).
                return AddressCheckResult.NUMBER;
            } catch (NumberFormatException ignored) {
                return AddressCheckResult.OK;
            }
        }
        return AddressCheckResult.TOO_SHORT;
    }

    @VisibleForTesting
    String stripAddress(String address) {
        // Spaces are removed first and the text is lowercased, then every occurrence of each
        // listed word is cut, even inside other words. For example, "Viale Roma" becomes "roma",
        // and "Viareggio" becomes "reggio". A null address throws a NullPointerException here.
        String stripped = address.replace(" ", "");
        for (String word : addressBlackList) {
            stripped = stripped.toLowerCase().replace(word.toLowerCase(), "");
        }
        return stripped;
    }

    private void findViews(View v) {
        llNoAddress = (LinearLayout) v.findViewById(R.id.llNoAddress);
        tvNoAddress = (TextView) v.findViewById(R.id.tvNoAddress);
        etAddress = (EditText) v.findViewById(R.id.etAddress);
        etStreetNumber = (EditText) v.findViewById(R.id.etStreetNumber);
        streetNumberContainer = (FrameLayout) v.findViewById(R.id.streetNumberContainer);
        rvAddress = (RecyclerView) v.findViewById(R.id.rvAddress);
        tvInsert = (TextView) v.findViewById(R.id.tvInsert);
        ivMarker = (ImageView) v.findViewById(R.id.ivMarker);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        ivClear = (ImageView) v.findViewById(R.id.ivClear);
        poweredByGoogleView = (ImageView) v.findViewById(R.id.powered_by_google);
    }

    /**
     * Shows or hides the hint text and the marker icon together.
     */
    private void hideShowExtra(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        tvInsert.setVisibility(visibility);
        ivMarker.setVisibility(visibility);
    }

    /**
     * Clearing the address field also goes through the address watcher if it is enabled.
     */
    private void clearText(Activity activity) {
        hideSoftKeyboard(activity);
        etAddress.getText().clear();
        etStreetNumber.getText().clear();
        streetNumberContainer.setVisibility(View.GONE);
    }

    /**
     * Runs from DelayHandler after typing pauses. OK sends the raw, unstripped text to the
     * presenter and shows progress. NUMBER only sets an error hint on the field without querying.
     * TOO_SHORT restores the empty screen.
     */
    private void showAddressSuggestions() {
        final String addressText = etAddress.getText().toString();
        final String addressStripped = stripAddress(addressText);
        final AddressCheckResult addressCheckResult = checkAddress(addressText, addressStripped);
        switch (addressCheckResult) {
            case OK:
                presenter.getLocationAddress(addressText);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case NUMBER:
                final String hint = etAddress.getContext().getString(R.string.use_address_no_cap_hint);
                etAddress.setError(hint);
                break;
            case TOO_SHORT:
            default:
                showEmptyScreen();
                break;
        }
    }

    /**
     * The idle state: no list, no error panel, no spinner, and the hint and marker visible.
     */
    private void showEmptyScreen() {
        rvAddress.setVisibility(View.INVISIBLE);
        llNoAddress.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        poweredByGoogleView.setVisibility(View.INVISIBLE);
        hideShowExtra(true);
    }

    /**
     * Queries with the current address text plus the street number once at least one character is
     * entered. An empty street number sends nothing.
     */
    private void showAddressSuggestions(String streetNumber) {
        final String addressText = etAddress.getText().toString();
        if (streetNumber.length() >= 1) {
            presenter.getLocationAddress(addressText, streetNumber);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the list by swapping in an adapter over an empty map; does nothing if views were
     * never bound.
     */
    private void clearAddressSuggestions() {
        if (rvAddress != null) {
            rvAddress.setAdapter(getMapAdapter(new HashMap<>()));
        }
    }

    /**
     * Old suggestions are cleared first, so they cannot be tapped again while this lookup is
     * running.
     */
    private void loadLocation(String locationId) {
        clearAddressSuggestions();
        presenter.getLocationCap(locationId);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard from whichever view has focus; does nothing when no view has focus.
     */
    private void hideSoftKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ImeUtils.hideIme(currentFocus);
        }
    }

    /**
     * Every tap on a suggestion is routed into loadLocation with that row's location id.
     */
    private MapAdapter getMapAdapter(Map<String, String> map) {
        return new MapAdapter(map, (view, index, locationId, text) -> {
            loadLocation(locationId);
        });
    }

    // Keeps only the latest pending message, so suggestions are requested once typing pauses.
    private static class DelayHandler extends android.os.Handler {

        private final AddressViewManager manager;

        private DelayHandler(AddressViewManager manager) {
            this.manager = manager;
        }

        /**
         * sendEmptyMessageDelayed passes through sendMessageAtTime, so each keystroke first drops
         * the pending check. For example, keystrokes at 0, 100 and 250 ms lead to a single check
         * at 550 ms.
         */
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            removeCallbacksAndMessages(null);
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        /**
         * The message carries no data; the check always reads the field's current text.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            manager.showAddressSuggestions();
        }
    }

    private static class StreetNumberTextWatcher extends DisableTextWatcher {

        private final AddressViewManager addressViewManager;

        private StreetNumberTextWatcher(AddressViewManager addressViewManager) {
            super();
            this.addressViewManager = addressViewManager;
        }

        /**
         * Passes the whole current street number text on each change while this watcher is
         * enabled.
         */
        @Override
        public void onAfterTextChanged(String s) {
            addressViewManager.showAddressSuggestions(s);
        }
    }

    /**
     * Each address edit reschedules the delayed check and immediately hides the street number
     * field. A number entered earlier is therefore dropped once the street text changes.
     */
    private static class AddressCommunicatorTextWatcher extends DisableTextWatcher {

        private final AddressViewManager addressViewManager;
        private final DelayHandler handler;

        /**
         * The DelayHandler is created here, so it is bound to the Looper of the thread that runs
         * onViewCreated.
         */
        AddressCommunicatorTextWatcher(AddressViewManager addressViewManager) {
            super();
            this.addressViewManager = addressViewManager;
            handler = new DelayHandler(addressViewManager);
        }

        @Override
        public void onAfterTextChanged(String s) {
            handler.sendEmptyMessageDelayed(0, CALL_DELAY);
            addressViewManager.hideStreetNumber();
        }
    }
}
