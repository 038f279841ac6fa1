/*
 * Parcelable holder of an email, a discount code and id, a Hour, a delivery company id, notes and
 * a DeliveryAddress. writeToParcel writes these fields, and CREATOR rebuilds them through the
 * private Parcel constructor.
 */
package it.rallenex.rallenex.models.cart;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.user.DeliveryAddress;

public class CartUserData  implements Parcelable {

    public String email;
    public String discount;
    public String discount_id;
    public Hour hour;
    public String deliveryCompanyId;
    public String notes;
    public DeliveryAddress delivery;

    public CartUserData(){};

    /**
     * Read order must mirror writeToParcel exactly: email, discount, discount_id, hour, delivery,
     * deliveryCompanyId, notes.
     */
    private CartUserData(Parcel in) {
        email = in.readString();
        discount = in.readString();
        discount_id = in.readString();
        // readParcelable needs a class loader that can load Hour, since writeParcelable stored the
        // class name; a null hour written there comes back as null.
        hour = in.readParcelable(Hour.class.getClassLoader());

        delivery = in.readParcelable(DeliveryAddress.class.getClassLoader());
        deliveryCompanyId = in.readString();
        notes = in.readString();
    }

    public static final Creator<CartUserData> CREATOR = new Creator<CartUserData>() {
        @Override
        public CartUserData createFromParcel(Parcel in) {
            return new CartUserData(in);
        }

        @Override
        public CartUserData[] newArray(int size) {
            return new CartUserData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(discount);
        dest.writeString(discount_id);
        // hour and delivery go in as nested Parcelables, so each of those types must itself
        // implement Parcelable and keep its own write and read in step.
        dest.writeParcelable(hour, flags);

        dest.writeParcelable(delivery, flags);
        dest.writeString(deliveryCompanyId);
        dest.writeString(notes);
    }
}
