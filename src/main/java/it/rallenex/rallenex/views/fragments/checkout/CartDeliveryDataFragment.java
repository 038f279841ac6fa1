/*
 * Drives the checkout step that collects a delivery time slot, a delivery address and free-text
 * notes for the shopper. The argument bundle carries the cart user and, when returning to this
 * step, the cached slot and address lists, which setupViews restores after the views are bound.
 * Addresses are drawn as ItemAddressCheck rows whose checked position is kept in nOderAddressId,
 * while the time slot comes back from SelectAvailabilityDialog through selectAvailability.
 * checkData validates both choices and hands a fresh CartUserData to the listener, so setListenter
 * must be called before the add, next, edit or delete actions run.
 */
package it.rallenex.rallenex.views.fragments.checkout;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.CartCheckoutListener;
import it.rallenex.rallenex.interfaces.cart.ISelectAvailability;
import it.rallenex.rallenex.interfaces.checkout.OnSelectAddress;
import it.rallenex.rallenex.models.cart.CartUserData;
import it.rallenex.rallenex.models.cart.Hour;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.activities.cartcheckout.CartAndCheckoutActivity;
import it.rallenex.rallenex.views.customviews.ItemAddressCheck;
import it.rallenex.rallenex.views.dialogs.cartcheckout.SelectAvailabilityDialog;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Acts as its own click handler, as the result callback of the time-slot dialog
 * (ISelectAvailability) and as the callback of each address row (OnSelectAddress: select, edit,
 * delete).
 */
public class CartDeliveryDataFragment extends Fragment implements View.OnClickListener, ISelectAvailability, OnSelectAddress {

    @InjectView(R.id.svDelivery)ScrollView svDelivery;
    @InjectView(R.id.btNext_fromDelivery)Button btNext_fromDelivery;
    @InjectView(R.id.btSelectTime)TextView btSelectTime;
    @InjectView(R.id.btnAddAddress)Button btnAddAddress;
    @InjectView(R.id.llContainerAddress)LinearLayout llContainerAddress;
    /**
     * These views are bound by ButterKnife.inject in onCreateView and stay null until then.
     */
    @InjectView(R.id.shopper_notes)EditText shopperNotes;

    private View root;

    private CartCheckoutListener listener;
    private SelectAvailabilityDialog selectAvaDialog;

    /**
     * Only forwarded to the slot dialog; filled from the arguments or from setAvailabilities.
     */
    private ArrayList<Hour> availabilities;
    private ArrayList<DeliveryAddress> deliveryAddresses = new ArrayList<>();
    private Hour itemHourSelected;
    /**
     * Holds a position in deliveryAddresses, not an address id; each row gets its position as its
     * order in createAddressViews.
     */
    private int nOderAddressId;
    private CartUserData cartUser;


    //region Instance

    public static CartDeliveryDataFragment createInstance(CartUserData user) {
        // required constructor
        CartDeliveryDataFragment instance = new CartDeliveryDataFragment();
        // data to be passed.
        Bundle args = new Bundle();
        // With bBack false no lists are stored, so setupViews builds no address rows and the list
        // has to arrive later through setDeliveriesAddress or changeAddress.
        args.putParcelable("cartUser", user);
        args.putBoolean("bBack",false);

        instance.setArguments(args);
        return instance;
    }

    public static CartDeliveryDataFragment createInstance(CartUserData user, ArrayList<Hour> avas, ArrayList<DeliveryAddress> addresses) {
        // required constructor
        CartDeliveryDataFragment instance = new CartDeliveryDataFragment();
        // data to be passed.
        Bundle args = new Bundle();
        args.putParcelable("cartUser", user);
        // With bBack true the cached lists are stored, and setupViews rebuilds the rows straight
        // away.
        args.putBoolean("bBack",true);
        args.putParcelableArrayList("availabilities", avas);
        args.putParcelableArrayList("deliveryAddresses", addresses);

        instance.setArguments(args);
        return instance;
    }
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_cart_deliverydata, container, false);
        // Binding must come before setupViews, which reads and configures the injected views.
        ButterKnife.inject(this, root);
        setupViews();

        return root;
    }

    @Override
    public void onStart(){
        super.onStart();

        S24Application.get().setAnalyticName("DATI DI CONSEGNA");
    }

    protected void setupViews() {
        if(getArguments()!=null){

            cartUser = getArguments().getParcelable("cartUser");

            boolean bBack = getArguments().getBoolean("bBack");

            deliveryAddresses = getArguments().getParcelableArrayList("deliveryAddresses");
            availabilities = getArguments().getParcelableArrayList("availabilities");

            // Initialize View
            if(bBack)
            {
                // A missing or empty list still goes through setDeliveriesAddress with an empty
                // list, so the container is cleared and the add button is shown.
                if(deliveryAddresses!=null && deliveryAddresses.size()>0)
                    setDeliveriesAddress(deliveryAddresses);
                else
                {
                    setDeliveriesAddress(new ArrayList<DeliveryAddress>());
                }
            }

            // A slot already saved on the cart user is restored both as the current choice and as
            // the button label.
            if(cartUser.hour!=null){
                itemHourSelected = cartUser.hour;
                setTimeLabel(cartUser.hour);
            }

        }
        btSelectTime.setOnClickListener(this);
        btnAddAddress.setOnClickListener(this);

        btNext_fromDelivery.setOnClickListener(this);

    }

    /**
     * Splits the slot label at its first space: the part before it is bold, the rest goes on a
     * second line at 90% size, followed by any price change. For example, "Mon 10-11" gives a bold
     * "Mon", a line break, then " 10-11"; the leading space is kept.
     */
    private void setTimeLabel(Hour hour) {
        String label = hour.getLabel();
        int i = label.indexOf(" ");

        SpannableStringBuilder sb = new SpannableStringBuilder(label.substring(0, i));
        Typeface bold = TypefaceUtils.load(getActivity().getAssets(), "fonts/Asap-Bold.ttf");
        CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(bold);
        sb.setSpan(typefaceSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append("\n");
        // j marks where the second line starts, so the smaller size applies only to the time and
        // the price text.
        int j = sb.length();

        sb.append(label.substring(i, label.length()));

        // A variation of zero adds no price. A positive one uses the price_positive string and any
        // other value uses the price string, each filled with the formatted amount.
        if(hour.variation!=0){
            String priceC = MathUtils.priceFormat(hour.variation);
            sb.append(" (").append(getString(hour.variation > 0 ? R.string.price_positive : R.string.price, priceC)).append(")");
        }

        sb.setSpan(new RelativeSizeSpan(0.9f), j, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        btSelectTime.setText(sb);
        btSelectTime.setGravity(Gravity.CENTER);
        btSelectTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_orario_selezionato, 0, R.drawable.arrow_orari, 0);
        btSelectTime.setBackgroundResource(R.color.green24);
    }

    /**
     * Rebuilds every row. When the cart user has a stored delivery, only the row whose id matches
     * it (ignoring case) is checked; otherwise the first row is checked. If the stored id matches
     * no row, no row is checked and nOderAddressId keeps the value the caller set.
     */
    private void createAddressViews() {
        llContainerAddress.removeAllViews();
        int s = deliveryAddresses.size();

        for(int i = 0; i< s; i++){
            ItemAddressCheck addressCheck = new ItemAddressCheck(getActivity(),this, i);
            addressCheck.setAddress(deliveryAddresses.get(i), false);
            llContainerAddress.addView(addressCheck);
            if(cartUser!=null && cartUser.delivery!=null)
            {
                if(deliveryAddresses.get(i).id.equalsIgnoreCase(cartUser.delivery.id)) {
                    nOderAddressId = i;
                    addressCheck.check();
                }
                else
                    addressCheck.unCheck();
            }
            else{
                if(i==0){
                    nOderAddressId = 0;
                    addressCheck.check();
                }
                else
                    addressCheck.unCheck();

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btNext_fromDelivery:
                checkData();
                break;
            case R.id.btnAddAddress:
                addAddress();
                break;
            case R.id.btSelectTime:
                showDayDialog();
                break;
            default:
                break;
        }
    }

    private void addAddress() {
        listener.addPersonalAddress();
    }

    private void checkData() {
        // A slot counts as chosen only when it exists and its day string is non-empty.
        boolean checkTime = (itemHourSelected!=null && itemHourSelected.getDay().length() > 0) ? true : false;

        boolean checkDelivery = false;

        DeliveryAddress deliveryAddress = null;

        // Checks run in order: time slot, then address, then the address's vat field. Each failure
        // shows an alert and stops there.
        if(!checkTime){
            ((CartAndCheckoutActivity)getActivity()).showAlert("Attenzione", "Devi scegliere un orario di consegna.");

            // The scroll is posted to the view's message queue and brings the time button back to
            // the top of the screen.
            svDelivery.post(new Runnable() {
                @Override
                public void run() {
                    svDelivery.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }else {

            if ((deliveryAddresses != null && !deliveryAddresses.isEmpty()) && nOderAddressId >= 0) {

                deliveryAddress = deliveryAddresses.get(nOderAddressId);

                checkDelivery = true;
            }

            if (checkDelivery) {

                // The chosen address must have a non-empty vat value, or the step does not
                // advance.
                if(StringUtils.noEmpty(deliveryAddresses.get(nOderAddressId).vat)){
                    // A new CartUserData is built rather than updating cartUser; only delivery,
                    // hour and notes are set on it.
                    CartUserData data = new CartUserData();
                    data.delivery = deliveryAddress;
                    data.hour = itemHourSelected;
                    data.notes = shopperNotes.getText().toString();

                    listener.nextFromData(data);
                }
                else {
                    ((CartAndCheckoutActivity)getActivity()).showAlert("Attenzione", "Il campo codice fiscale è diventato obbligatorio. Modifica l'indirizzo scelto e inserisci il codice fiscale");
                }

            } else {
                ((CartAndCheckoutActivity)getActivity()).showAlert("Attenzione", "Devi selezionare un indirizzo di consegna.");
            }
        }
    }

    private void showDayDialog()
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Create and show the dialog.
        selectAvaDialog = SelectAvailabilityDialog.createInstance(availabilities);
        // Add dialog listener
        selectAvaDialog.setListener(this);
        // A new dialog is created on every tap and shown with the tag "selectAvaDialog".
        selectAvaDialog.show(ft, "selectAvaDialog");

    }

    public void setListenter(CartCheckoutListener listenter) {
        this.listener = listenter;
    }

    @Override
    public void selectAvailability(Hour item) {
        itemHourSelected = item;
        setTimeLabel(item);
    }

    @Override
    public void onSelectAddress(ItemAddressCheck box){
        // getOrder returns the position the row was created with, which indexes deliveryAddresses
        // directly.
        nOderAddressId = box.getOrder();
        // With a single row there is nothing else to uncheck, so the loop is skipped.
        if(deliveryAddresses.size()>1){
            enableDisableAddress(box);
        }
    }

    private void enableDisableAddress(ItemAddressCheck box) {
        int size = llContainerAddress.getChildCount();
        for(int i = 0; i < size; i++){
            ItemAddressCheck itemAdr = (ItemAddressCheck)llContainerAddress.getChildAt(i);
            // Rows are matched with a case-sensitive equals on the address id, unlike the
            // case-insensitive match in createAddressViews.
            if(!itemAdr.getIdAddress().equals(box.getIdAddress())){
                itemAdr.unCheck();
            }else{
                itemAdr.check();
            }
        }
    }
    @Override
    public void editAddress(DeliveryAddress address) {
        listener.editAddress(address);
    }

    @Override
    public void deleteAddress(final DeliveryAddress address) {
        AlertDialog.Builder adb = new AlertDialog.Builder (getActivity(), R.style.AppCompatAlertDialogStyle);
        adb.setMessage("Sei sicuro di rimuovere l'indirizzo?");
        adb.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the stored delivery when it is the one being removed means a later
                // rebuild falls back to the first row instead of looking for the deleted id.
                if(cartUser!=null && cartUser.delivery!=null){
                    if(cartUser.delivery.id.equalsIgnoreCase(address.id)){
                        cartUser.delivery = null;
                    }
                }
                listener.deleteAddress(address.id);

            }
        });

        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        adb.show();
    }

    public void changeAddress(List<DeliveryAddress> addresses) {
        // The cast needs an ArrayList; any other List type throws ClassCastException. As in
        // setDeliveriesAddress, nOderAddressId falls back to 0 unless the stored delivery is found.
        deliveryAddresses = (ArrayList<DeliveryAddress>) addresses;
        nOderAddressId = 0;
        createAddressViews();


    }

    public void setAvailabilities(List<Hour> availabilityList) {
        // Only stores the list; it is used the next time the slot dialog opens. The cast needs an
        // ArrayList.
        availabilities = (ArrayList<Hour>)availabilityList;
    }

    public void setDeliveriesAddress(ArrayList<DeliveryAddress> addresses) {
        deliveryAddresses = addresses;
        nOderAddressId = 0;
        // Finds the position of the stored delivery, stopping at the first match ignoring case;
        // when there is none, the first address is the one selected.
        if(cartUser.delivery!=null && deliveryAddresses!=null){
            for(int j = 0; j<deliveryAddresses.size(); j++){
                if(addresses.get(j).id.equalsIgnoreCase(cartUser.delivery.id)){
                    nOderAddressId = j;
                    break;
                }
            }
        }
        btnAddAddress.setVisibility(View.VISIBLE);
        // Rebuilding the rows also applies the checked state that matches the position chosen
        // above.
        createAddressViews();
    }

}
