/*
 * A row that shows one delivery address with a checkbox and edit, delete and missing-tax-code
 * actions, and reports selection and actions to an OnSelectAddress listener. It is built with the
 * listener and a position value, then filled by setAddress, which looks up the child views. check
 * and unCheck only work after that call. Unchecked rows are dimmed and their actions disabled.
 */
package it.rallenex.rallenex.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.checkout.OnSelectAddress;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.views.widgets.checkbox.S24CheckBox;

public class ItemAddressCheck extends LinearLayout implements View.OnClickListener {

    private View view;
    private DeliveryAddress address;
    private S24CheckBox checkBock;
    private TextView tvUserAddress, tvEdit, tvDelete, tvNoCf;
    private String idAddress, vat;
    private OnSelectAddress listener;
    /**
     * A position value passed in by the creator; this class only stores and returns it.
     */
    private int order;

    public ItemAddressCheck(Context context) {
        super(context);
    }

    public ItemAddressCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAddressCheck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates the row layout and sets the listener, which setAddress and
     * the click handlers rely on.
     */
    public ItemAddressCheck(Context context, OnSelectAddress onSelectAddress, int orde) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_address_check, this, true);

        this.listener = onSelectAddress;
        this.order = orde;


    }


    /**
     * Mirrors the most recent check or unCheck call.
     */
    private boolean checked;

    public void setAddress(final DeliveryAddress deliveryAddress, boolean bUncheckable) {
        this.address = deliveryAddress;
        setIdAddress(address.id);
        setVat(address.vat);
        tvEdit = (TextView) view.findViewById(R.id.tvEdit);
        tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        tvNoCf = (TextView) view.findViewById(R.id.tvNoCf);

        tvDelete.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        checkBock = (S24CheckBox) view.findViewById(R.id.ckAdddress);
        // When the box reports false, it is forced back to checked and the listener is told this
        // row was chosen, so a tap cannot leave this box empty.
        checkBock.setOnCheckBox(new S24CheckBox.onCheckBock() {
            @Override
            public void onCheck(boolean b) {
                if (!b) {
                    checkBock.setChecked(true);
                    listener.onSelectAddress(ItemAddressCheck.this);
                }
            }
        });


        tvUserAddress = (TextView) view.findViewById(R.id.tvUserAddress);
        String address = deliveryAddress.toNiceString();

        // The missing tax code notice appears only when the address has no VAT value, and only
        // then gets a click handler.
        if (StringUtils.noEmpty(deliveryAddress.vat))
            tvNoCf.setVisibility(GONE);
        else {
            tvNoCf.setVisibility(VISIBLE);
            tvNoCf.setOnClickListener(this);
        }


        tvUserAddress.setText(address);
        // Lets the address text drive the checkbox through automaticCheck.
        tvUserAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkBock.automaticCheck();
            }
        });
    }

    public DeliveryAddress getAddress() {
        return this.address;
    }


    public String getIdAddress() {
        return idAddress;
    }

    public String getVat() {
        return vat;
    }

    private void setVat(String vat) {
        this.vat = vat;
    }

    private void setIdAddress(String idAddress) {
        this.idAddress = idAddress;
    }


    public void check() {
        checkBock.setChecked(true);
        tvUserAddress.setAlpha(1f);
        tvDelete.setAlpha(1f);
        tvEdit.setAlpha(1f);
        tvNoCf.setAlpha(1f);
        checked = true;

        tvEdit.setEnabled(true);
        tvDelete.setEnabled(true);
        tvNoCf.setEnabled(true);

    }

    /**
     * Dims the row to 40% opacity and disables edit, delete and the tax code notice, so these
     * actions work only on the checked row.
     */
    public void unCheck() {
        checkBock.setChecked(false);
        tvUserAddress.setAlpha(.4f);
        tvDelete.setAlpha(.4f);
        tvEdit.setAlpha(.4f);
        tvNoCf.setAlpha(.4f);
        checked = false;
        tvEdit.setEnabled(false);
        tvDelete.setEnabled(false);
        tvNoCf.setEnabled(false);
    }

    /**
     * The tax code notice opens the same edit flow as the edit button, because both call
     * editAddress with this row's address.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvEdit:
            case R.id.tvNoCf:
                listener.editAddress(this.address);
                break;
            case R.id.tvDelete:
                listener.deleteAddress(this.address);
                break;
        }
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isChecked() {
        return checked;
    }
}
