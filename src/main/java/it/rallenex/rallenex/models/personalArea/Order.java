/*
 * Models a customer order shown in the personal area, and lets it travel between Android
 * components as a Parcelable. The status helpers turn the raw status code into Italian labels; the
 * visible variant shows ASSIGNED as CONFIRMED. getPaymentMethodLabel relies on getPaymentMethod,
 * which scans the contract string. The date checks parse created_at to decide which documents an
 * order has, and the formatting helpers build delivery slot and address text. Parcel writing and
 * reading share one fixed field order, and fees go through the OrderFees$$Parcelable wrapper.
 */
package it.rallenex.rallenex.models.personalArea;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class Order implements Parcelable {

    /**
     * hasCoherentFees compares ids against this constant as strings, so the ordering is
     * lexicographic.
     */
    private static final String FIRST_COHERENT_ORDER_ID = "0001068012";
    /**
     * getPaymentMethod returns this when contract names none of the known methods;
     * getPaymentMethodLabel then falls to its default and gives an empty label.
     */
    private static final String PAYMENT_METHOD_NOT_FOUND = "-";

    /**
     * Raw status codes as sent in s24_status_code; getStatus matches them after upper-casing its
     * input.
     */
    public static final String STATUS_DRAFT = "DRAFT";
    public static final String STATUS_CONFIRMED = "CONFIRMED";
    public static final String STATUS_PROCESSING = "PROCESSING";
    public static final String STATUS_ASSIGNED = "ASSIGNED";
    public static final String STATUS_PAID = "PAID";
    public static final String STATUS_DELIVERED = "DELIVERED";
    public static final String STATUS_DELETED = "DELETED";

    public String id; // xxxxxxxxxx
    public String s24_id; // S24_xxxxxxxx
    public String s24_status_code; // DRAFT, CONFIRMED, PROCESSING, ASSIGNED, PAID, DELIVERED, DELETED
    public double total; //39.91
    public double amount;
    public double items_discounts;
    public double order_total;
    public double order_total_overcharge;
    public String delivery_id;
    public String delivery_id_invoice;
    public double delivery_cost_discount;
    public double delivery_cost_fixed;
    public double delivery_cost_fixed_real;
    public double delivery_cost_percentage;
    public double delivery_cost_percentage_real;
    public String store_id;
    public Store store;
    public String location_id;
    public LocationCap location;
    public String user_phone;
    public Invoice invoice_data;
    public String contract; // cash || paypal || credit_card
    public String ratings_url;
    public String deliver_at_start; //2018-11-15 00:00:00
    public String deliver_at_end; //2018-11-15 00:00:00
    public String created_at; //2018-11-15 00:00:00
    public String notes;
    public String discount_code;
    public List<Product> details;
    public OrderFees fees;
    public boolean editable;
    public String source_id;


    public String getStatus(){
        return getStatus(s24_status_code);
    }


    /**
     * For example, a stored ASSIGNED code is mapped to CONFIRMED and returns "ricevuto" instead of
     * "assegnato allo shopper".
     */
    public String getVisibleStatus(){
        //user-presentation status. we're translating status indexes and semantics to user terms.
        String sCode = (s24_status_code.equalsIgnoreCase(STATUS_ASSIGNED)) ? STATUS_CONFIRMED : s24_status_code;

        return getStatus(sCode);
    }


    /**
     * Maps a code to its Italian label without regard to case, so "paid" becomes "in consegna".
     * Unknown codes come back unchanged, and "" is returned when s24_status_code is empty.
     */
    public String getStatus(String sCode){
        if(StringUtils.isEmpty(s24_status_code)){
            return "";
        }
        else{
            switch(sCode.toUpperCase()){
                case STATUS_DRAFT:
                    return "non confermato";
                case STATUS_DELETED:
                    return "cancellato";
                case STATUS_CONFIRMED:
                    return "ricevuto";
                case STATUS_ASSIGNED:
                    return "assegnato allo shopper";
                case STATUS_PROCESSING:
                    return "in preparazione";
                case STATUS_PAID:
                    return "in consegna";
                case STATUS_DELIVERED:
                    return "consegnato";
                default:
                    return sCode;
            }
        }
    }

    /**
     * True when the order was created in a year before the cutoff year, or already has an invoice
     * delivery id. created_at must parse with the yyyy-MM-dd HH:mm:ss pattern.
     */
    public boolean hasInvoice(){

        Calendar seller_invoice_cutoff_date = Calendar.getInstance(Locale.ITALY);
        Calendar orderCreatedAt = Calendar.getInstance(Locale.ITALY);

        // Only the year of this calendar is compared below, so the month and day set here do not
        // change the result.
        seller_invoice_cutoff_date.set(2017,0,1); //the year 2017 cuts set here as a seller invoices cutoff date. target events should come 1 january forward
        orderCreatedAt.setTime( DateUtil.parse(created_at, "yyyy-MM-dd HH:mm:ss"));

        return (orderCreatedAt.get(Calendar.YEAR) < seller_invoice_cutoff_date.get(Calendar.YEAR)) || !StringUtils.isEmpty(delivery_id_invoice);

    }

    /**
     * True for orders created before the cutoff month: either an earlier year, or the same year
     * with an earlier month. For example, an order made in September of the cutoff year passes,
     * while one made in October does not.
     */
    public boolean hasShopperReceipt(){
        Calendar shopper_receipt_cutoff_date = Calendar.getInstance(Locale.ITALY);
        Calendar orderCreatedAt = Calendar.getInstance(Locale.ITALY);

        // Only YEAR and MONTH are read back later; the rest of this instance keeps the current
        // time and is ignored.
        shopper_receipt_cutoff_date.set(Calendar.YEAR, 2018);
        shopper_receipt_cutoff_date.set(Calendar.MONTH, Calendar.OCTOBER); //cutoff month: October; Calendar months start from 0
        orderCreatedAt.setTime(DateUtil.parse(created_at, "yyyy-MM-dd HH:mm:ss"));

        return (orderCreatedAt.get(Calendar.YEAR) < shopper_receipt_cutoff_date.get(Calendar.YEAR))
                || (orderCreatedAt.get(Calendar.YEAR) == shopper_receipt_cutoff_date.get(Calendar.YEAR)
                && orderCreatedAt.get(Calendar.MONTH) < shopper_receipt_cutoff_date.get(Calendar.MONTH));
    }

    /**
     * Compares ids as text, character by character. "0001068013" sorts at or after the constant
     * and passes, while "0001068011" sorts before it and fails.
     */
    public boolean hasCoherentFees() {
        return (this.id.compareTo(FIRST_COHERENT_ORDER_ID) >= 0);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a new field must go in the same
     * slot in both methods.
     */
    protected Order(Parcel in) {
        id = in.readString();
        s24_id = in.readString();
        s24_status_code = in.readString();
        total = in.readDouble();
        amount = in.readDouble();
        items_discounts = in.readDouble();
        order_total = in.readDouble();
        order_total_overcharge = in.readDouble();
        delivery_id = in.readString();
        delivery_id_invoice = in.readString();
        delivery_cost_discount = in.readDouble();
        delivery_cost_fixed = in.readDouble();
        delivery_cost_fixed_real = in.readDouble();
        delivery_cost_percentage = in.readDouble();
        delivery_cost_percentage_real = in.readDouble();
        store_id = in.readString();
        store = in.readParcelable(Store.class.getClassLoader());
        location_id = in.readString();
        location = in.readParcelable(LocationCap.class.getClassLoader());
        user_phone = in.readString();
        invoice_data = in.readParcelable(Invoice.class.getClassLoader());
        contract = in.readString();
        ratings_url = in.readString();
        deliver_at_start = in.readString();
        deliver_at_end = in.readString();
        created_at = in.readString();
        notes = in.readString();
        discount_code = in.readString();
        // An int flag written before the list tells a null list apart from an empty one.
        if (in.readInt() == 0) {
            details = null;
        } else {
            details = new ArrayList<Product>();
            in.readList(details, Product.class.getClassLoader());
        }
        // fees is a plain Parceler model, so it arrives inside its generated wrapper and is
        // unwrapped here.
        fees = Parcels.unwrap(in.readParcelable(OrderFees$$Parcelable.class.getClassLoader()));
        // A boolean travels as one byte, and any nonzero value is read as true.
        editable = in.readByte() != 0;
        source_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(s24_id);
        dest.writeString(s24_status_code);
        dest.writeDouble(total);
        dest.writeDouble(amount);
        dest.writeDouble(items_discounts);
        dest.writeDouble(order_total);
        dest.writeDouble(order_total_overcharge);
        dest.writeString(delivery_id);
        dest.writeString(delivery_id_invoice);
        dest.writeDouble(delivery_cost_discount);
        dest.writeDouble(delivery_cost_fixed);
        dest.writeDouble(delivery_cost_fixed_real);
        dest.writeDouble(delivery_cost_percentage);
        dest.writeDouble(delivery_cost_percentage_real);
        dest.writeString(store_id);
        dest.writeParcelable(store, flags);
        dest.writeString(location_id);
        dest.writeParcelable(location, flags);
        dest.writeString(user_phone);
        dest.writeParcelable(invoice_data, flags);
        dest.writeString(contract);
        dest.writeString(ratings_url);
        dest.writeString(deliver_at_start);
        dest.writeString(deliver_at_end);
        dest.writeString(created_at);
        dest.writeString(notes);
        dest.writeString(discount_code);
        if (details == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeList(details);
        }
        // Parcels.wrap puts the OrderFees into its Parcelable wrapper, so it can be written like
        // the Android Parcelables above.
        dest.writeParcelable(Parcels.wrap(fees), flags);
        dest.writeByte((byte) (editable ? 0x01 : 0x00));
        dest.writeString(source_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Turns the normalized payment method into Italian display text; the not-found marker and any
     * other value give an empty string.
     */
    public String getPaymentMethodLabel() {
        switch (getPaymentMethod()) {
            case "paypal":
                return "PayPal";

            case "credit_card":
                return "Carta di Credito";

            case "cash":
                return "Contanti alla consegna";

            default:
                return "";
        }
    }

    /**
     * Checks the contract string by substring in a fixed order, cash first, so a contract
     * containing both cash and paypal reports cash.
     */
    public String getPaymentMethod() {
        if (contract.contains("cash"))
            return "cash";
        else if (contract.contains("paypal"))
            return "paypal";
        else if (contract.contains("credit_card"))
            return "credit_card";

        return PAYMENT_METHOD_NOT_FOUND;
    }

    /**
     * Fills the delivery_date resource with the date part (the first ten characters of
     * deliver_at_start) and the start and end times of the delivery slot.
     */
    public String getDeliveryDateAndTime(Context context) {
        return String.format(Locale.ITALY, context.getString(R.string.delivery_date),
                DateUtil.convertItalyDate(deliver_at_start.substring(0, 10)),
                DateUtil.convertItalyTime(deliver_at_start),
                DateUtil.convertItalyTime(deliver_at_end));
    }

    /**
     * Builds four lines: the capitalized name; the street with its upper-cased number and postal
     * code; the city with its upper-cased province; then the formatted phone. Needs invoice_data
     * and its delivery fields to be set.
     */
    public String getFullDeliveryAddress() {
        return String.format(Locale.ITALY, "%s %s\n%s, %s, %s\n%s, %s\n%s",
                StringUtils.nicelyCapitalize(invoice_data.delivery_first_name),
                StringUtils.nicelyCapitalize(invoice_data.delivery_last_name),
                StringUtils.nicelyCapitalize(invoice_data.delivery_address),
                invoice_data.delivery_street_number.toUpperCase(),
                invoice_data.delivery_postal_code,
                StringUtils.nicelyCapitalize(invoice_data.delivery_city),
                invoice_data.delivery_province.toUpperCase(),
                StringUtils.formatPhone(user_phone));
    }
}
