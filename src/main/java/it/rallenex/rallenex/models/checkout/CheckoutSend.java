/*
 * Carries the checkout request fields and moves them through an Android Parcel by hand.
 * writeToParcel and the Parcel constructor must list the fields in the same order. The nullable
 * cart and commission are each preceded by a one-byte flag so that null survives the round trip.
 * CREATOR rebuilds instances through the protected constructor.
 */
package it.rallenex.rallenex.models.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.cart.ItemCart;

import java.util.ArrayList;

public class CheckoutSend implements Parcelable {
    /**
     * Marker bytes written before the nullable fields: 1 means a value follows, and 0 means null
     * with nothing following.
     */
    private static final byte FLAG_NOT_NULL = 1;
    private static final byte FLAG_NULL = 0;
    public String deliver_at_start;
    public String deliver_at_end;
    public String delivery_id;
    public String delivery_id_invoice;
    public String location_id;
    public String payment;
    public double delivery_cost;
    public String discount_code;
    public double variation;
    public String variation_label;
    public String notes;
    public ArrayList<ItemCart> cart;
    public String source_id;
    /**
     * A boxed Double lets null be told apart from 0.0, and the flag byte carries that difference
     * through the parcel.
     */
    public Double commission;
    public String subscription_plan_id;

    public CheckoutSend() {
    }

    protected CheckoutSend(Parcel in) {
        deliver_at_start = in.readString();
        deliver_at_end = in.readString();
        delivery_id = in.readString();
        delivery_id_invoice = in.readString();
        location_id = in.readString();
        payment = in.readString();
        delivery_cost = in.readDouble();
        discount_code = in.readString();
        variation = in.readDouble();
        variation_label = in.readString();
        notes = in.readString();
        // The flag is read first. On 1, a new list is filled by readList, using ItemCart's class
        // loader so its entries can be recreated.
        if (in.readByte() == FLAG_NOT_NULL) {
            cart = new ArrayList<ItemCart>();
            in.readList(cart, ItemCart.class.getClassLoader());
        } else {
            cart = null;
        }
        source_id = in.readString();
        // For example, if the writer sent byte 1 then 2.5, commission becomes 2.5, while byte 0
        // leaves it null and consumes no double.
        if (in.readByte() == FLAG_NOT_NULL) {
            commission = in.readDouble();
        } else {
            commission = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliver_at_start);
        dest.writeString(deliver_at_end);
        dest.writeString(delivery_id);
        dest.writeString(delivery_id_invoice);
        dest.writeString(location_id);
        dest.writeString(payment);
        // Primitive doubles are always written, so an unset value is sent as 0.0.
        dest.writeDouble(delivery_cost);
        dest.writeString(discount_code);
        dest.writeDouble(variation);
        dest.writeString(variation_label);
        dest.writeString(notes);
        if (cart == null) {
            dest.writeByte(FLAG_NULL);
        } else {
            dest.writeByte(FLAG_NOT_NULL);
            dest.writeList(cart);
        }
        dest.writeString(source_id);
        if (commission == null) {
            dest.writeByte(FLAG_NULL);
        } else {
            dest.writeByte(FLAG_NOT_NULL);
            dest.writeDouble(commission);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckoutSend> CREATOR = new Creator<CheckoutSend>() {
        @Override
        public CheckoutSend createFromParcel(Parcel in) {
            return new CheckoutSend(in);
        }

        @Override
        public CheckoutSend[] newArray(int size) {
            return new CheckoutSend[size];
        }
    };
}
