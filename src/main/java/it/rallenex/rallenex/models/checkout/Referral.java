/*
 * Holds a referral discount code, its expiry and a link, all strings, and parcels them by hand.
 * The constructor and writeToParcel handle exactly three strings in a fixed order, and CREATOR
 * calls that constructor.
 */
package it.rallenex.rallenex.models.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class Referral implements Parcelable {
    public String discount_code;
    public String discount_expire_at;
    public String link;

    /**
     * Reads the three strings in the order writeToParcel writes them, so changing either order
     * would swap fields on the round trip.
     */
    public Referral(Parcel in) {
        discount_code = in.readString();
        discount_expire_at = in.readString();
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discount_code);
        dest.writeString(discount_expire_at);
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Referral> CREATOR = new Creator<Referral>() {
        @Override
        public Referral createFromParcel(Parcel in) {
            return new Referral(in);
        }

        @Override
        public Referral[] newArray(int size) {
            return new Referral[size];
        }
    };
}
