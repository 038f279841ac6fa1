/*
 * Full-screen dialog form for entering or editing a delivery address. An optional DeliveryAddress
 * parcelable under "address" selects edit mode and prefills the fields; otherwise plain street
 * data from arguments can prefill them. A location stored in Hawk under "location" is then applied
 * over the address fields. On save, the fields are read into a new DeliveryAddress and validated,
 * and the result goes to the OnAddAddress listener supplied by setListener. The fiscal-code button
 * opens CalculateCFActivity with request code 2, and onActivityResult copies its "cf" extra into
 * the field.
 */
package it.rallenex.rallenex.views.dialogs.cartcheckout;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.checkout.OnAddAddress;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.views.activities.personalArea.CalculateCFActivity;

public class DialogAddAddress extends DialogFragment implements View.OnClickListener {

    private EditText etName, etNameTrill, etAddress, etNumber, etCap, etCity, etProv, etCF, etSurName, etPhone;
    private Button btSave, calculateCFButton;

    private TextInputLayout tilName, tilLastName, tilAddress, tilNumber, tilCity, tilCap, tilCf, tilPhone;

    /**
     * Receives the outcome of a save. It is set through setListener and called without a null
     * check, so it must be set before the user taps save.
     */
    private OnAddAddress listener;
    /**
     * The address being edited, read from the "address" argument. Null means add mode; when
     * editing, its id is passed on with the new data.
     */
    private DeliveryAddress eAddress;

    /**
     * Gives the dialog an empty arguments bundle, so getArguments is non-null but holds no
     * address, which leads to add mode with blank fields.
     */
    public static DialogAddAddress createInstance() {
        DialogAddAddress dialog = new DialogAddAddress();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Stores street and number as strings. The "address" key then holds a String, so getParcelable
     * in onCreateView returns null for it and the dialog opens in add mode, where setupViews reads
     * the same key back with getString.
     */
    public static DialogAddAddress createInstance(LocationCap locatin) {
        DialogAddAddress dialog = new DialogAddAddress();
        Bundle args = new Bundle();
        args.putString("address", locatin.address);
        args.putString("streetnumber", locatin.street_number);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Edit mode: the parcelable under "address" becomes eAddress in onCreateView.
     */
    public static DialogAddAddress createInstance(DeliveryAddress address) {
        DialogAddAddress dialog = new DialogAddAddress();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_address, container, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitleAllCategories);
        toolbar.setBackgroundResource(R.color.green24);
        // The guard covers a dialog built with the constructor instead of a factory, which has no
        // arguments bundle.
        if (getArguments() != null)
            eAddress = getArguments().getParcelable("address");
        // The title and the analytics screen name both follow the mode chosen by whether an
        // address was passed.
        if(eAddress!=null) {
            tvTitle.setText("Modifica indirizzo");
            S24Application.get().setAnalyticName("MODIFICA INDIRIZZO CONSEGNA");
        } else {
            tvTitle.setText("Aggiungi indirizzo");
            S24Application.get().setAnalyticName("AGGIUNTA INDIRIZZO CONSEGNA");
        }
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setNavigationOnClickListener(view -> selectNavigationIcon());
        // findViews must run before setupViews, because setupViews writes into the views it looks
        // up.
        findViews(v);
        setupViews();
        return v;
    }

    private void setupViews() {
        if (eAddress != null) {
            btSave.setText("Modifica");
            etName.setText(eAddress.first_name);
            etNameTrill.setText(eAddress.doorbell);
            etAddress.setText(eAddress.address);
            etNumber.setText(eAddress.street_number);
            etCap.setText(eAddress.postal_code);
            etProv.setText(eAddress.province);
            etCity.setText(eAddress.getLocality());
            etSurName.setText(eAddress.last_name);
            etSurName.setText(eAddress.last_name);
            // Stored phones carry the +39 prefix; it is stripped for display and added back on
            // save, e.g. "+393331234567" shows as "3331234567". A null phone would throw here.
            etPhone.setText(eAddress.phone.replace("+39", ""));
            etCF.setText(eAddress.vat);
        } else {
            btSave.setText("Salva");
            // Prefill from the LocationCap factory. With the plain factory both getString calls
            // return null, and setText(null) leaves the fields empty.
            if (getArguments() != null) {
                etAddress.setText(getArguments().getString("address"));
                etNumber.setText(getArguments().getString("streetnumber"));
            }
        }

        calculateCFButton.setOnClickListener(this);
        btSave.setOnClickListener(this);

        // Runs after both branches, so when Hawk holds a location under "location", its address,
        // number, postal code, city and province replace whatever was set above, in either mode.
        LocationCap cap = Hawk.get("location");
        if (cap != null) {
            etAddress.setText(cap.address);
            etNumber.setText(cap.street_number);
            etCap.setText(cap.postal_code);
            etCity.setText(cap.getLocality());
            etProv.setText(cap.province);
        }
    }

    private void findViews(View v) {
        tilName = (TextInputLayout) v.findViewById(R.id.tilName);
        tilLastName = (TextInputLayout) v.findViewById(R.id.tilLastName);
        tilAddress = (TextInputLayout) v.findViewById(R.id.tilAddress);
        tilNumber = (TextInputLayout) v.findViewById(R.id.tilNumber);
        tilCap = (TextInputLayout) v.findViewById(R.id.tilCap);
        tilCf = (TextInputLayout) v.findViewById(R.id.tilCf);
        tilPhone = (TextInputLayout) v.findViewById(R.id.tilPhone);
        tilNumber = (TextInputLayout) v.findViewById(R.id.tilNumber);
        tilCity = (TextInputLayout) v.findViewById(R.id.tilCity);

        btSave = (Button) v.findViewById(R.id.btSave);

        etName = (EditText) v.findViewById(R.id.etName);
        etNameTrill = (EditText) v.findViewById(R.id.etNameTrill);
        etAddress = (EditText) v.findViewById(R.id.etAddress);
        etNumber = (EditText) v.findViewById(R.id.etNumber);
        etCap = (EditText) v.findViewById(R.id.etCap);
        etProv = (EditText) v.findViewById(R.id.etProv);
        etCity = (EditText) v.findViewById(R.id.etCity);
        etSurName = (EditText) v.findViewById(R.id.etSurName);
        etPhone = (EditText) v.findViewById(R.id.etPhone);
        etCF = (EditText) v.findViewById(R.id.etCF);

        calculateCFButton = (Button) v.findViewById(R.id.calculateCF);

    }

    private void selectNavigationIcon() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the typed names to the calculator; request code 2 is the one onActivityResult
            // checks.
            case R.id.calculateCF:
                Intent intent = new Intent(getActivity(), CalculateCFActivity.class);
                intent.putExtra("first_name", etName.getText().toString());
                intent.putExtra("last_name", etSurName.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.btSave:
                checkAndSendData();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the calculator fills the fiscal code; a cancel leaves the
        // field unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            etCF.setText(data.getStringExtra("cf"));
        }
    }

    /**
     * Reads every field, builds a fresh DeliveryAddress, then validates. Each check runs
     * independently, so all failing fields show their errors in one pass. Postal code, city,
     * province and doorbell are not checked.
     */
    private void checkAndSendData() {
        LocationCap cap = Hawk.get("location");
        boolean flag = true;
        String name = etName.getText().toString();
        String trill = etNameTrill.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        String number = etNumber.getText().toString();
        String capp = etCap.getText().toString();
        String city = etCity.getText().toString();
        String cf = etCF.getText().toString();
        String lastName = etSurName.getText().toString();
        String province = etProv.getText().toString();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.phone = phone;
        deliveryAddress.first_name = name;
        deliveryAddress.last_name = lastName;
        deliveryAddress.doorbell = trill;
        deliveryAddress.country = "italia";
        // address_name takes the stored location's city when one exists, otherwise the typed city.
        // city and locality both get the typed city.
        deliveryAddress.address_name = cap != null ? cap.city : city;
        deliveryAddress.city = city;
        deliveryAddress.locality = city;
        deliveryAddress.address = address;
        deliveryAddress.street_number = number;
        deliveryAddress.province = province;
        deliveryAddress.postal_code = capp;
        deliveryAddress.vat = cf;

        // Clears errors left from a previous attempt so only the current failures remain visible.
        tilName.setError("");
        tilLastName.setError("");
        tilCap.setError("");
        tilCf.setError("");
        tilCity.setError("");
        tilNumber.setError("");
        tilAddress.setError("");
        tilPhone.setError("");

        if (!StringUtils.noEmpty(name)) {
            tilName.setError("Inserisci un nome");
            flag = false;
        }

        if (!StringUtils.noEmpty(lastName)) {
            tilLastName.setError("Inserisci un cognome");
            flag = false;
        }

        if (!StringUtils.noEmpty(number)) {
            tilNumber.setError("Inserisci un numero civico");
            flag = false;
        }

        if (!StringUtils.noEmpty(address)) {
            tilAddress.setError("Inserisci un indirizzo");
            flag = false;
        }

        // Strips the prefix before checking so a typed "+39" is not doubled on save. replace
        // removes every occurrence, e.g. "+393331234567" becomes "3331234567".
        phone = phone.replace("+39", "");

        if (!StringUtils.noEmpty(phone)) {
            tilPhone.setError("Inserisci il telefono");
            flag = false;
        } else if (!StringUtils.checkPhone(phone)) {
            tilPhone.setError("Inserisci un telefono corretto");
            flag = false;
        }

        if (!StringUtils.noEmpty(cf)) {
            tilCf.setError("Inserisci il codice fiscale");
            flag = false;
        } else if (!StringUtils.checkVatFiscalCode(cf.toLowerCase())) {
            tilCf.setError("Inserisci un codice fiscale corretto");
            flag = false;
        }


        if (flag) {
            // Until here the phone on the built address held the raw input; on success it becomes
            // "+39" plus the stripped number.
            deliveryAddress.phone = "+39" + phone;
            if (eAddress != null) {
                // The original id is passed alongside the new object, since no id is copied into
                // it here.
                this.listener.editAddress(deliveryAddress, eAddress.id);
            } else {
                this.listener.addAddress(deliveryAddress);
            }
        } else {
            // On failure the listener also gets a generic message. Nothing in this method
            // dismisses the dialog, so it stays open in both outcomes.
            this.listener.showError(getString(R.string.address_validation_error));
        }

    }

    public void setListener(OnAddAddress listener) {
        this.listener = listener;
    }

}
