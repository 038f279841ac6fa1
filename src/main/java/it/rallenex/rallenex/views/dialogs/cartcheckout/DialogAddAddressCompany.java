/*
 * Company billing-address form built on DialogAddAddress. It inflates its own layout and keeps its
 * own private form fields, btSave, listener and eAddress, so the parent's view setup never runs
 * for it. An optional DeliveryAddress under "address" selects edit mode and prefills the fields.
 * Save checks the fields and marks each invalid one with an error background, which the shared
 * focus listener resets once that field gains focus again. On success it hands a new company
 * DeliveryAddress to the listener given through setListener. The info icon opens an alert about
 * the recipient code.
 */
package it.rallenex.rallenex.views.dialogs.cartcheckout;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.checkout.OnAddAddress;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.StringUtils;

import java.util.ArrayList;

public class DialogAddAddressCompany extends DialogAddAddress implements View.OnClickListener {

    private EditText etCompanyName, etCompanyAddress, etCompanyNumber, etCompanyCap, etCompanyComune, etVat, etCode;
    private Button btSave;
    /**
     * Separate from the parent's private listener. The setListener override fills this field, and
     * checkAndSendData calls it without a null check.
     */
    private OnAddAddress listener;
    /**
     * Set in onCreateView from the "address" argument; null means add mode.
     */
    private DeliveryAddress eAddress;
    private EditText provAutoComplete;
    private ImageView infoView;

    /**
     * Holds every form field, filled by findViews; setupViews attaches focusListener to each
     * entry.
     */
    private ArrayList<EditText> fields;

    /**
     * When a field gains focus, its background goes back to the normal input drawable, clearing
     * the error look that checkAndSendData applies. Losing focus changes nothing.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if(b)
                view.setBackgroundResource(R.drawable.input_text);
        }
    };

    /**
     * Empty arguments, so onCreateView finds no address and opens in add mode.
     */
    public static DialogAddAddressCompany createInstance() {
        DialogAddAddressCompany dialog = new DialogAddAddressCompany();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }


    public static DialogAddAddressCompany createInstance(DeliveryAddress address) {
        DialogAddAddressCompany dialog = new DialogAddAddressCompany();
        Bundle args = new Bundle();
        args.putParcelable("address", address);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.detail);
    }

    /**
     * Overrides the parent without calling it, so only this class's layout, fields and helper
     * methods are used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_address_company, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitleAllCategories);
        toolbar.setBackgroundResource(R.color.green24);
        if (getArguments() != null)
            eAddress = getArguments().getParcelable("address");
        if(eAddress!=null) {
            tvTitle.setText("Modifica indirizzo");
            S24Application.get().setAnalyticName("MODIFICA INDIRIZZO FATTURAZIONE");
        } else {
            tvTitle.setText("Aggiungi indirizzo");
            S24Application.get().setAnalyticName("AGGIUNTA INDIRIZZO FATTURAZIONE");
        }

        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectNaigationIcon();
            }
        });

        // findViews must come first: setupViews uses the views and the fields list that it
        // creates.
        findViews(v);
        setupViews();
        return v;
    }

    private void setupViews() {
        if (eAddress != null) {
            btSave.setText("Modifica");
            etCompanyAddress.setText(eAddress.address);
            etCompanyCap.setText(eAddress.postal_code);
            etCompanyComune.setText(eAddress.getLocality());
            etCompanyName.setText(eAddress.company);
            etCompanyCap.setText(eAddress.postal_code);
            etVat.setText(eAddress.vat);
            // The code field is shown from getDigitalInvoicingCode and saved back into
            // recipient_code.
            etCode.setText(eAddress.getDigitalInvoicingCode());
            etCompanyNumber.setText(eAddress.street_number);
            provAutoComplete.setText(eAddress.province);
        } else {
            btSave.setText(R.string.save);
        }

        infoView.setOnClickListener(this);
        btSave.setOnClickListener(this);

        // Only fields in the list get the focus reset.
        for (EditText field : fields) {
            field.setOnFocusChangeListener(focusListener);
        }

    }

    private void findViews(View v) {
        btSave = (Button) v.findViewById(R.id.btSave);

        etCompanyName = (EditText) v.findViewById(R.id.etCompanyName);
        etCompanyAddress = (EditText) v.findViewById(R.id.etCompanyAddress);
        etCompanyNumber = (EditText) v.findViewById(R.id.etCompanyNumber);
        etCompanyCap = (EditText) v.findViewById(R.id.etCompanyCap);
        etCompanyComune = (EditText) v.findViewById(R.id.etCompanyComune);
        provAutoComplete = (EditText) v.findViewById(R.id.provAutoComplete);
        etVat = (EditText) v.findViewById(R.id.etVat);
        etCode = (EditText) v.findViewById(R.id.etCode);
        infoView = (ImageView) v.findViewById(R.id.code_info);

        fields = new ArrayList<>();
        fields.add(etCompanyName);
        fields.add(etCompanyAddress);
        fields.add(etCompanyNumber);
        fields.add(etCompanyCap);
        fields.add(etCompanyComune);
        fields.add(provAutoComplete);
        fields.add(etVat);
        fields.add(etCode);
    }

    /**
     * Hides the keyboard before dismissing, so it does not stay up over the host screen.
     */
    private void selectNaigationIcon() {
        hideSoftKeyboard();
        dismiss();
    }

    /**
     * Takes the window token from the activity's currently focused view; with no focused view
     * there is nothing to hide the keyboard from, so it returns early.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            return;
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btSave:
                checkAndSendData();
                break;
            case R.id.code_info:
                // An info-only alert. The OK button has no listener, so tapping it just closes the
                // alert.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setPositiveButton(R.string.dialog_ok, null).setMessage(R.string.invoice_code_info).show();
                break;
        }
    }

    /**
     * Each invalid field gets the error background and clears flag. No backgrounds are reset here,
     * so a field stays marked until it gains focus. Nothing is dismissed or cleared in either
     * outcome.
     */
    private void checkAndSendData() {
        String name = etCompanyName.getText().toString();
        String vat = etVat.getText().toString();
        String address = etCompanyAddress.getText().toString();
        String number = etCompanyNumber.getText().toString();
        String cap = etCompanyCap.getText().toString();
        String comune = etCompanyComune.getText().toString();
        String province = provAutoComplete.getText().toString();
        String code = etCode.getText().toString();

        boolean flag = true;
        if (!StringUtils.noEmpty(name)) {
            etCompanyName.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        } if (!StringUtils.noEmpty(cap) || cap.length()<5) {
            etCompanyCap.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        } if (!StringUtils.noEmpty(province)) {
            provAutoComplete.setBackgroundResource(R.drawable.backerror_inputext);
        }
        if (!StringUtils.noEmpty(vat)) {
            etVat.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }
        if (!StringUtils.noEmpty(address)) {
            etCompanyAddress.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }
        if (!StringUtils.noEmpty(comune)) {
            etCompanyComune.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }

        if (!StringUtils.noEmpty(name)) {
            etCompanyName.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }
        if (!StringUtils.noEmpty(number)) {
            etCompanyNumber.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }
        if (!StringUtils.noEmpty(address)) {
            etCompanyAddress.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }
        // Short-circuits, so the format check runs only for a non-empty value, which is passed as
        // typed.
        if (!StringUtils.noEmpty(vat) || !StringUtils.checkVatFiscalCode(vat)) {
            etVat.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }

        if (!StringUtils.noEmpty(province)) {
            provAutoComplete.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }

        if (!StringUtils.noEmpty(comune)) {
            etCompanyComune.setBackgroundResource(R.drawable.backerror_inputext);
            flag = false;
        }
        // The address object is built only after every check passes. The code field is not
        // validated and may be empty.
        if (flag) {
            DeliveryAddress deliveryAddress = new DeliveryAddress();
            deliveryAddress.company = name;
            deliveryAddress.country = "italia";
            deliveryAddress.city = comune;
            deliveryAddress.address = address;
            deliveryAddress.street_number = number;
            deliveryAddress.province = province;
            deliveryAddress.postal_code = cap;
            deliveryAddress.vat = vat;
            deliveryAddress.recipient_code = code;

            if (eAddress != null) {
                // The original id goes next to the new object so the listener can update the
                // existing record.
                this.listener.editAddress(deliveryAddress, eAddress.id);
            } else {
                this.listener.addAddress(deliveryAddress);
            }

        } else {
            this.listener.showError(getString(R.string.address_validation_error));
        }
    }

    /**
     * Overrides the parent so the listener lands in this class's own field, the one
     * checkAndSendData uses.
     */
    @Override
    public void setListener(OnAddAddress listener) {
        this.listener = listener;
    }


}
