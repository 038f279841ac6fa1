/*
 * Carries six customer care strings, the phone and hours values for pre-order and post-order
 * contact, and copies them through an Android Parcel in a fixed order.
 */
package it.rallenex.rallenex.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerCare implements Parcelable {
    public String pre_order_phone;
    public String pre_order_phone_human;
    public String pre_order_hours;
    public String post_order_phone;
    public String post_order_phone_human;
    public String post_order_hours;

    /**
     * Reads the six strings in exactly the order that writeToParcel writes them; a null field is
     * written, and read back, as null.
     */
    protected CustomerCare(Parcel in) {
        pre_order_phone = in.readString();
        pre_order_phone_human = in.readString();
        pre_order_hours = in.readString();
        post_order_phone = in.readString();
        post_order_phone_human = in.readString();
        post_order_hours = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pre_order_phone);
        dest.writeString(pre_order_phone_human);
        dest.writeString(pre_order_hours);
        dest.writeString(post_order_phone);
        dest.writeString(post_order_phone_human);
        dest.writeString(post_order_hours);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CustomerCare> CREATOR = new Creator<CustomerCare>() {
        @Override
        public CustomerCare createFromParcel(Parcel in) {
            return new CustomerCare(in);
        }

        @Override
        public CustomerCare[] newArray(int size) {
            return new CustomerCare[size];
        }
    };
}
