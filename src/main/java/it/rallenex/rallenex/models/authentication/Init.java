/*
 * Top-level wrapper that pairs a status flag with an Info object, parceled as one status byte
 * followed by the nested Info.
 */
package it.rallenex.rallenex.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

public class Init implements Parcelable {
    public boolean status;
    public Info object;

    /**
     * Status and object are read here, matching what writeToParcel writes.
     */
    protected Init(Parcel in) {
        status = in.readByte() != 0;
        // Info's class loader lets readParcelable locate Info.CREATOR when it rebuilds the nested
        // object.
        object = in.readParcelable(Info.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeParcelable(object, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Init> CREATOR = new Creator<Init>() {
        @Override
        public Init createFromParcel(Parcel in) {
            return new Init(in);
        }

        @Override
        public Init[] newArray(int size) {
            return new Init[size];
        }
    };
}
