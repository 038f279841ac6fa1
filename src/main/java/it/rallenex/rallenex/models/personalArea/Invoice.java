/*
 * Carries an order's delivery contact and store details as fifteen strings, and moves them between
 * Android components through a Parcel. The Parcel constructor and writeToParcel must keep the same
 * field order, because a Parcel stores values by position, not by name. CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package it.rallenex.rallenex.models.personalArea;

import android.os.Parcel;
import android.os.Parcelable;

public class Invoice implements Parcelable {

    public String invoice_number;
    public String delivery_first_name;
    public String delivery_last_name;
    public String delivery_address;
    public String delivery_street_number;
    public String delivery_postal_code;
    public String delivery_city;
    public String delivery_province;
    public String delivery_vat;
    public String store_name;
    public String store_city;
    public String store_brand;
    public String store_address;
    public String store_province;
    public String store_postal_code;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must go in the
     * same position in both methods, or every later value shifts into the wrong field.
     */
    protected Invoice(Parcel in) {
        invoice_number = in.readString();
        delivery_first_name = in.readString();
        delivery_last_name = in.readString();
        delivery_address = in.readString();
        delivery_street_number = in.readString();
        delivery_postal_code = in.readString();
        delivery_city = in.readString();
        delivery_province = in.readString();
        delivery_vat = in.readString();
        store_name = in.readString();
        store_city = in.readString();
        store_brand = in.readString();
        store_address = in.readString();
        store_province = in.readString();
        store_postal_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoice_number);
        dest.writeString(delivery_first_name);
        dest.writeString(delivery_last_name);
        dest.writeString(delivery_address);
        dest.writeString(delivery_street_number);
        dest.writeString(delivery_postal_code);
        dest.writeString(delivery_city);
        dest.writeString(delivery_province);
        dest.writeString(delivery_vat);
        dest.writeString(store_name);
        dest.writeString(store_city);
        dest.writeString(store_brand);
        dest.writeString(store_address);
        dest.writeString(store_province);
        dest.writeString(store_postal_code);
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required static factory that a Parcel uses to rebuild an Invoice or to allocate typed arrays
     * of them.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
