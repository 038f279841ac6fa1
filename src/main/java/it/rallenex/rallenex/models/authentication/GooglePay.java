/*
 * Holds one enabled flag and carries it through an Android Parcel as a single byte.
 */
package it.rallenex.rallenex.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

public class GooglePay implements Parcelable {
    public boolean enabled;

    protected GooglePay(Parcel in) {
        // Any nonzero byte reads back as true; writeToParcel writes 1 for true and 0 for false.
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GooglePay> CREATOR = new Creator<GooglePay>() {
        @Override
        public GooglePay createFromParcel(Parcel in) {
            return new GooglePay(in);
        }

        @Override
        public GooglePay[] newArray(int size) {
            return new GooglePay[size];
        }
    };
}
