/*
 * Describes a product entered by hand: ids, name, note, category id, price, quantity and two
 * free-text fields. It can be built empty and filled field by field, or rebuilt from an Android
 * Parcel. Fields are read in the same order writeToParcel writes them, so a field added to one
 * method must be added at the same position in the other.
 */
package it.rallenex.rallenex.models.market;

import android.os.Parcel;
import android.os.Parcelable;

public class ManualProduct implements Parcelable {

    public String id;
    public String name;
    public String note;
    public String category_id;

    public double price;
    public double quantity;

    public String replaceable;
    public String search;

    public ManualProduct() {
    }

    /**
     * Public, unlike the other models' Parcel constructors, so callers besides CREATOR can rebuild
     * an instance directly from a Parcel.
     */
    public ManualProduct(Parcel in) {
        id = in.readString();
        name = in.readString();
        note = in.readString();
        category_id = in.readString();

        // price and quantity are doubles, so fractional quantities survive the round trip; nothing
        // here checks their range or sign.
        price = in.readDouble();
        quantity = in.readDouble();

        replaceable = in.readString();
        search = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeString(category_id);

        dest.writeDouble(price);
        dest.writeDouble(quantity);

        dest.writeString(replaceable);
        dest.writeString(search);
    }

    /**
     * newArray comes before createFromParcel here, which does not matter, as Parcelable only needs
     * both methods present.
     */
    public static final Creator<ManualProduct> CREATOR = new Creator<ManualProduct>() {
        @Override
        public ManualProduct[] newArray(int size) {
            return new ManualProduct[size];
        }

        @Override
        public ManualProduct createFromParcel(Parcel in) {
            return new ManualProduct(in);
        }
    };
}
