/*
 * Lets the user add a manual product to the cart or edit one already there. The form covers name,
 * note, price and quantity, plus a replaceability choice when the stored store allows it.
 * onCreateView reads the product, category and search from the arguments. A null product means
 * adding and anything else means editing, and the two modes differ in minimum quantity, button
 * states and the delete menu. The text watchers, the quantity buttons and the spinner all call
 * updateButton, which sets the confirm button's look, label and enabled state. On confirm the
 * fields are validated and the product goes to the listener, which has to be set beforehand.
 */
package it.rallenex.rallenex.views.dialogs.products;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManualProductDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The replaceability code given to a new product; when editing, the product keeps its own
     * value.
     */
    private static final String REPLACEABILITY_DEFAULT = "3";
    private static final int REPLACEABILITY_DEFAULT_INDEX = 0;

    private String category;
    private String search;
    private ManualProduct manualProduct;
    /**
     * The count shown in the counter. While editing it is compared with manualProduct.quantity to
     * spot a change, and on confirm it is turned into a difference from that value.
     */
    private double quantity;
    /**
     * True when creating a new product and false when editing one passed in. It decides the
     * minimum quantity, the button labels and how the quantity is saved.
     */
    private boolean adding;
    /**
     * Set by any edit to the three text fields. In edit mode it keeps the confirm button enabled
     * even when quantity and replaceability still match the saved product.
     */
    private boolean dataUpdated;
    private Listener listener;
    private Toolbar toolBar;
    private TextInputLayout tilName;
    private EditText etName;
    private TextInputLayout tilNote;
    private EditText etNote;
    private TextInputLayout tilPrice;
    private EditText etPrice;
    private TextView tvPriceAlert;
    private TextView tvProdQuantity;
    private Button btDecrease;
    private Button btIncrease;
    private Button btConfirm;
    private TextView tvTitleAllCategories;
    /**
     * Replaceability codes that run parallel to the spinner labels, so a spinner position indexes
     * this array. It stays null when replaceability is off.
     */
    private String[] replaceabilityValues;

    private View replaceabilityContainer;
    private Spinner  replaceabilitySpinner;

    /**
     * A null product opens the dialog in adding mode; category and search are only copied onto a
     * new product.
     */
    public static ManualProductDialog newInstance(ManualProduct manualProduct, String category, String search) {

        ManualProductDialog dialog = new ManualProductDialog();
        Bundle args = new Bundle();
        args.putParcelable("manualProduct", manualProduct);
        args.putString("category", category);
        args.putString("search", search);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.detail);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the dim flag but with zero dim amount, so the content behind the dialog is not
        // visibly darkened.
        lp.dimAmount = 0f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(lp);

        // Makes the window resize when the soft keyboard opens, instead of the keyboard covering
        // the content.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final View rootView = dialogWindow.getDecorView().findViewById(android.R.id.content);
        rootView.setFocusableInTouchMode(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_manual_product, container, false);

        this.getDialog().getWindow().addFlags(0);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.AlphaInOut;

        toolBar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolBar.setBackgroundResource(R.color.green24);
        toolBar.setNavigationIcon(R.drawable.ic_up);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeForm();
            }
        });

        tvTitleAllCategories = (TextView) rootView.findViewById(R.id.tvTitleAllCategories);

        tilName = (TextInputLayout) rootView.findViewById(R.id.tilName);
        etName = (EditText) rootView.findViewById(R.id.etName);
        tilNote = (TextInputLayout) rootView.findViewById(R.id.tilNote);
        etNote = (EditText) rootView.findViewById(R.id.etNote);
        tilPrice = (TextInputLayout) rootView.findViewById(R.id.tilPrice);
        etPrice = (EditText) rootView.findViewById(R.id.etPrice);
        // Rejects edits that would leave the price with more than two decimals
        etPrice.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would look after the edit, so the pattern checks the whole
                // result rather than only the typed characters.
                StringBuilder builder = new StringBuilder(dest);
                builder.replace(dstart, dend, source.subSequence(start, end).toString());

                // One or more digits, then optionally a dot and up to two digits. For example, 12,
                // 12. and 12.34 pass, while 12.345 and a typed comma are refused.
                Pattern p = Pattern.compile("\\d+(\\.\\d{0,2})?");
                Matcher m = p.matcher(builder);
                // Returning null keeps the edit as typed; an empty string drops the inserted
                // characters. A deletion has an empty source, so it still goes through even when
                // the remaining text fails the pattern.
                if (m.matches()) {
                    return null;
                } else {
                    return "";
                }

            }
        }});
        tvPriceAlert = (TextView) rootView.findViewById(R.id.tvPriceAlert);
        tvPriceAlert.setPaintFlags(tvPriceAlert.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPriceAlert.setOnClickListener(this);
        tvProdQuantity = (TextView) rootView.findViewById(R.id.tvProdQuantity);
        btDecrease = (Button) rootView.findViewById(R.id.btDecrease);
        btIncrease = (Button) rootView.findViewById(R.id.btIncrease);
        btDecrease.setOnClickListener(this);
        btIncrease.setOnClickListener(this);
        btConfirm = (Button) rootView.findViewById(R.id.btConfirm);
        btConfirm.setOnClickListener(this);

        replaceabilityContainer = rootView.findViewById(R.id.replaceability_container);
        replaceabilitySpinner   = (Spinner) rootView.findViewById(R.id.replaceability);

        Bundle args = getArguments();
        manualProduct = args.getParcelable("manualProduct");
        category = args.getString("category");
        search = args.getString("search");

        // Each callback marks the data as changed and refreshes the confirm button. It uses the
        // current quantity and the selected replaceability code, or "1" when replaceability is
        // off.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                dataUpdated = true;
                updateButton(quantity, replaceabilityEnabled() ? replaceabilityValues[replaceabilitySpinner.getSelectedItemPosition()] : "1");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataUpdated = true;
                updateButton(quantity, replaceabilityEnabled() ? replaceabilityValues[replaceabilitySpinner.getSelectedItemPosition()] : "1");
            }

            @Override
            public void afterTextChanged(Editable s) {
                dataUpdated = true;
                updateButton(quantity, replaceabilityEnabled() ? replaceabilityValues[replaceabilitySpinner.getSelectedItemPosition()] : "1");
            }
        };

        // Adding mode: a fresh product that starts at quantity 1 and is tied to the category and
        // search that were passed in.
        if (manualProduct == null) {
            tvTitleAllCategories.setText("Non trovi un prodotto?");
            quantity = 1;
            tvProdQuantity.setText(S24Utils.quantity(1, true, quantity));
            manualProduct = new ManualProduct();
            manualProduct.quantity = 1;

            manualProduct.replaceable = REPLACEABILITY_DEFAULT;

            manualProduct.category_id = category;
            manualProduct.search = search;
            adding = true;
            S24Application.get().setAnalyticName("INSERIMENTO MANUALE");
        } else {
            // Edit mode: the toolbar menu offers removal, which is confirmed in an alert before
            // the listener's onRemoveManual is called.
            toolBar.inflateMenu(R.menu.menu_manual);
            toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setMessage("Sei sicuro di voler rimuovere il prodotto dal carrello?");
                    builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onRemoveManual(manualProduct);
                        }
                    });
                    builder.setNegativeButton("No", null);
                    builder.show();
                    return true;
                }
            });
            tvTitleAllCategories.setText("Modifica prodotto");
            // A stored quantity below 1 is shown as 1, so 0.5 becomes 1. manualProduct.quantity
            // itself keeps the stored value, and updateButton and confirm work from that.
            quantity = Math.max(1, manualProduct.quantity);
            etName.setText(manualProduct.name);
            etNote.setText(manualProduct.note);
            etPrice.setText(MathUtils.rawPriceFormat(manualProduct.price));
            tvProdQuantity.setText(S24Utils.quantity(1, true, quantity));
            btConfirm.setBackgroundResource(R.drawable.bt_cart);
            btConfirm.setText(R.string.manual_form_in_cart);
            // Nothing has changed yet, so the button starts disabled and shows the in-cart label.
            btConfirm.setEnabled(false);
            adding = false;
            S24Application.get().setAnalyticName("MODIFICA MANUALE");
        }

        // replaceabilityEnabled reads the store from Hawk on every call, so the result follows
        // whatever store is saved at that moment.
        if (replaceabilityEnabled()) {
            ArrayAdapter<String> adapter = new ArrayAdapter(
                    getActivity(),
                    R.layout.item_replaceability,
                    getResources().getStringArray(R.array.replace_option)
            );
            adapter.setDropDownViewResource(R.layout.item_replaceability_spinner);
            replaceabilitySpinner.setAdapter(adapter);

            // Position i in the spinner corresponds to replaceabilityValues[i].
            replaceabilityValues = getActivity().getResources().getStringArray(R.array.replace_option_num);
            // Selects the row whose code matches the product; a code that is not in the list falls
            // back to the first row.
            replaceabilitySpinner.setSelection(indexOfReplaceability(manualProduct.replaceable));
            // A spinner also reports its first selection after layout, so updateButton runs once
            // without any user input. In edit mode with nothing changed, the button stays
            // disabled.
            replaceabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    updateButton(quantity, replaceabilityValues[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With no selection, the spinner falls back to the third row.
                    replaceabilitySpinner.setSelection(2);
                }
            });
        } else {
            // Replaceability is off: the product gets code "1" and the picker is hidden.
            this.manualProduct.replaceable = "1";
            replaceabilityContainer.setVisibility(View.GONE);
        }
        // When replaceability is off, replaceabilityValues is still null, so this selects position
        // 0.
        replaceabilitySpinner.setSelection(indexOfReplaceability(manualProduct.replaceable));

        // Reset after the fields are filled and before the watchers are attached, so only the
        // user's own edits set the flag.
        dataUpdated = false;
        etName.addTextChangedListener(textWatcher);
        etNote.addTextChangedListener(textWatcher);
        etPrice.addTextChangedListener(textWatcher);

        return rootView;
    }

    /**
     * Returns the position of the code in replaceabilityValues, or 0 when the array is null or the
     * code is not there. For example, a code stored at index 2 gives 2.
     */
    private int indexOfReplaceability(final String value) {
        if (replaceabilityValues == null) {
            return 0;
        }
        for (int i = 0;  i < replaceabilityValues.length; i++) {
            if (replaceabilityValues[i].equals(value)) {
                return i;
            }
        }

        return 0;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void closeForm() {
        // The listener is cleared before dismissing, so no save or remove call can reach it
        // through this field afterwards.
        this.listener = null;
        this.dismiss();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btDecrease:
            case R.id.btIncrease:
                // Decrease adds -1 and increase adds +1. The floor is 1 when adding and 0 when
                // editing, so editing at 1 and pressing decrease gives 0, which turns the button
                // into remove.
                int signum = (view.getId() == R.id.btDecrease) ? -1 : +1;
                double qtaMin = (adding) ? 1 : 0;
                quantity = Math.max(qtaMin, quantity + signum);
                tvProdQuantity.setText(S24Utils.quantity(1, true, quantity));
                updateButton(quantity, replaceabilityEnabled() ?
                        replaceabilityValues[replaceabilitySpinner.getSelectedItemPosition()]
                        : "1");
                break;

            case R.id.btConfirm:

                // In edit mode a quantity of 0 means removal, so validation is skipped.
                if (!adding && quantity == 0) {
                    listener.onRemoveManual(manualProduct);
                    return;
                }

                boolean error = false;
                String name;
                String description;
                double price = -1;
                name = etName.getText().toString().trim();
                description = etNote.getText().toString().trim();
                // Commas become dots before the check, so "2,50" is read as 2.50.
                String priceStr = etPrice.getText().toString().trim().replace(",", ".");

                // The name must be non-empty and at least 3 characters after trimming. Each field
                // sets or clears its own error, so every problem shows at the same time.
                if (StringUtils.isEmpty(name)) {
                    error = true;
                    tilName.setError("Inserisci il nome");
                } else if (name.length() < 3) {
                    error = true;
                    tilName.setError("Il nome del prodotto dev'essere composto da almeno 3 caratteri");
                } else {
                    tilName.setError(null);
                    tilName.setErrorEnabled(false);
                }

                if (StringUtils.isEmpty(priceStr)) {
                    error = true;
                    tilPrice.setError("Inserisci il prezzo");
                } else if (!priceStr.matches("\\d+(\\.?\\d{1,2})?")) {
                    error = true;
                    tilPrice.setError("Il campo prezzo deve contenere un valore di tipo numerico valido (massimo 2 decimali)");
                } else {

                    try {
                        price = Double.parseDouble(priceStr);
                        // The parsed price must be above 0 and at most 1000. For example, 0 and
                        // 1000.01 are rejected, and 1000 is accepted.
                        if (price <= 0) {
                            error = true;
                            tilPrice.setError("Il prezzo dev'essere superiore a 0€");
                        } else if (price > 1000) {
                            error = true;
                            tilPrice.setError("Il prezzo non può essere superiore a 1000€");
                        } else {
                            tilPrice.setError(null);
                            tilPrice.setErrorEnabled(false);
                        }
                    } catch (NumberFormatException e) {
                        error = true;
                        tilPrice.setError("Il campo prezzo deve contenere un valore di tipo numerico valido (massimo 2 decimali)");
                    }
                }

                // price stays -1 only on paths that also set error, so when error is false the
                // price has been parsed and is above 0.
                if (!error && price > 0) {
                    manualProduct.name = name;
                    manualProduct.note = description;
                    manualProduct.price = price;
                    if (adding) {
                        manualProduct.quantity = quantity;
                    } else {
                        // When editing, the quantity sent is the difference from the stored one.
                        // For example, stored 2 with counter 5 sends 3, and counter 1 sends -1.
                        manualProduct.quantity = quantity - manualProduct.quantity;
                    }
                    manualProduct.replaceable = replaceabilityEnabled() ?
                            replaceabilityValues[replaceabilitySpinner.getSelectedItemPosition()]
                            : "1";
                    // The dialog is not dismissed here.
                    listener.onSaveManual(manualProduct);
                }
                break;
            case R.id.tvPriceAlert:
                View info = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_manual_info, null, false);

                // Takes the store's percentage minus 1 through MathUtils.round and scales it to a
                // whole percent. For example, a result of 0.15 shows as 15%.
                double percentage = MathUtils.round(
                        ((Store)Hawk.get("store")).percentage - 1.0
                );
                final int percentageInt = (int)(percentage*100.0);


                final TextView info1 = (TextView)info.findViewById(R.id.info_text_1);
                final TextView info2 = (TextView)info.findViewById(R.id.info_text_2);
                final TextView info3 = (TextView)info.findViewById(R.id.info_text_3);
                final TextView info4 = (TextView)info.findViewById(R.id.info_text_4);

                info1.setText(ResourceUtils.updateSpans(getActivity(), info1.getText()));
                info2.setText(ResourceUtils.getMessage(getActivity(), R.string.manual_info_2_dynamic, percentageInt + "%"));
                info3.setText(ResourceUtils.updateSpans(getActivity(), info3.getText()));
                info4.setText(ResourceUtils.updateSpans(getActivity(), info4.getText()));

                // A zero or negative percentage hides the second info text and its divider.
                if(percentageInt <= 0) {
                    info2.setVisibility(View.GONE);
                    info.findViewById(R.id.divider_2).setVisibility(View.GONE);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setView(info);
                builder.setPositiveButton("Ho capito", null);
                builder.show();
                break;
        }
    }

    /**
     * Three outcomes. Edit mode at quantity 0 gives the red remove button. Edit mode with no text
     * edits, the stored quantity and the stored replaceability gives the disabled in-cart button.
     * Anything else gives the enabled orange add or update button.
     */
    private void updateButton(double quantity, final String replaceability) {
        btConfirm.setEnabled(true);

        if (!adding && quantity == 0) {
            btConfirm.setBackgroundResource(R.drawable.btnred);
            btConfirm.setText(R.string.manual_form_remove);
        } else if (!adding && !dataUpdated &&
                quantity == manualProduct.quantity &&
                replaceability.equals(manualProduct.replaceable) ) {

            btConfirm.setBackgroundResource(R.drawable.bt_cart);
            btConfirm.setText(R.string.manual_form_in_cart);
            btConfirm.setEnabled(false);
        } else {
            btConfirm.setBackgroundResource(R.drawable.background_button_orange);
            if (adding) {
                btConfirm.setText(R.string.manual_form_add);
            } else {
                btConfirm.setText(R.string.manual_form_update);
            }
        }
    }

    private boolean replaceabilityEnabled() {
        // Reads the store saved under "store" in Hawk on every call.
        final Store store = Hawk.get("store");
        return store.replaceability_enabled;
    }

    /**
     * Callbacks for a validated product to save and an edited product to remove; the dialog does
     * not close itself after either.
     */
    public interface Listener {
        void onSaveManual(ManualProduct manualProduct);

        void onRemoveManual(ManualProduct manualProduct);
    }

}
