package it.rallenex.rallenex.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

public class Init implements Parcelable {
    public boolean status;
    public Info object;

    /**
     * Only object is read here, matching what writeToParcel writes.
     */
    protected Init(Parcel in) {
        object = in.readParcelable(Info.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
