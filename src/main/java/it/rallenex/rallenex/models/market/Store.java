/*
 * Holds a store's identity, address, display colors, per-store feature switches and accepted
 * payment methods, and carries them between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order that differs from the declaration order, and
 * booleans travel as ints that read back true only for 1. isPartner and isVertical classify the
 * store by comparing its type code with two private constants.
 */
package it.rallenex.rallenex.models.market;

import android.os.Parcel;
import android.os.Parcelable;

public class Store implements Parcelable {
    public String store_id;
    public String location_id;
    public int type;
    public double percentage;
    public double price;
    public boolean manual_enabled;
    public String brand;
    public String name;
    public boolean price_parity;
    public String address;
    public boolean cash_enabled;
    public String postal_code;
    public boolean paypal_enabled;
    public boolean credit_card_enabled;
    public String url_image_postal_code;
    public String url_image_store;
    public String city;
    public String province;
    public String background_color;
    public boolean note_enabled;
    public boolean promo_enabled;
    public boolean brand_promo_enabled;
    public boolean kit_enabled;
    public boolean replaceability_enabled;
    public String foreground_color;
    public boolean replaceability_variable_weight_enabled;

    public boolean hasPriceParity() {
        return price_parity;
    }

    public boolean isPartner() {
        // Matches either constant, so every store for which isVertical is true is also a partner.
        return type == TYPE_GDO || type == TYPE_VERTICAL;
    }

    public boolean isVertical() {
        return type == TYPE_VERTICAL;
    }


    private final static int TYPE_GDO = 14;
    private final static int TYPE_VERTICAL = 15;

    /**
     * Must read fields in exactly the order writeToParcel writes them; a new field goes at the
     * same position in both. Being protected and the only constructor, it leaves code outside the
     * package and subclasses to get instances through CREATOR.
     */
    protected Store(Parcel in) {
        store_id = in.readString();
        location_id = in.readString();
        type = in.readInt();
        price_parity = in.readInt() == 1;
        name = in.readString();
        city = in.readString();
        brand = in.readString();
        percentage = in.readDouble();
        price = in.readDouble();
        address = in.readString();
        province = in.readString();
        postal_code = in.readString();
        manual_enabled = in.readInt() == 1;
        replaceability_enabled = in.readInt() == 1;
        replaceability_variable_weight_enabled = in.readInt() == 1;
        promo_enabled = in.readInt() == 1;
        brand_promo_enabled = in.readInt() == 1;
        kit_enabled = in.readInt() == 1;
        note_enabled = in.readInt() == 1;
        url_image_postal_code = in.readString();
        url_image_store = in.readString();
        background_color = in.readString();
        foreground_color = in.readString();
        credit_card_enabled = in.readInt() == 1;
        cash_enabled = in.readInt() == 1;
        paypal_enabled = in.readInt() == 1;
    }

    /**
     * Each boolean is written as 1 or 0 to match the == 1 checks in the reader; any other int
     * would read back as false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store_id);
        dest.writeString(location_id);
        dest.writeInt(type);
        dest.writeInt(price_parity?1:0);
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(brand);
        dest.writeDouble(percentage);
        dest.writeDouble(price);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(postal_code);
        dest.writeInt(manual_enabled?1:0);
        dest.writeInt(replaceability_enabled?1:0);
        dest.writeInt(replaceability_variable_weight_enabled?1:0);
        dest.writeInt(promo_enabled?1:0);
        dest.writeInt(brand_promo_enabled?1:0);
        dest.writeInt(kit_enabled?1:0);
        dest.writeInt(note_enabled?1:0);
        dest.writeString(url_image_postal_code);
        dest.writeString(url_image_store);
        dest.writeString(background_color);
        dest.writeString(foreground_color);
        dest.writeInt(credit_card_enabled?1:0);
        dest.writeInt(cash_enabled?1:0);
        dest.writeInt(paypal_enabled?1:0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android's Parcelable mechanism uses this static field to rebuild Store objects, each through
     * the Parcel constructor.
     */
    public static final Creator<Store> CREATOR = new Creator<Store>() {
        @Override
        public Store createFromParcel(Parcel in) {
            return new Store(in);
        }

        @Override
        public Store[] newArray(int size) {
            return new Store[size];
        }
    };
}
