/*
 * Wraps a status flag and an optional list of LocationCap results so they can travel through an
 * Android Parcel. The list may be null, both before and after a round trip.
 */
package it.rallenex.rallenex.models.market;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;

import java.util.List;

public class LocationResponse implements Parcelable {

    public boolean status;
    @Nullable
    public List<LocationCap> list;

    public LocationResponse() {
    }

    protected LocationResponse(Parcel in) {
        // The status is stored as one byte, where any non-zero value reads as true.
        status = in.readByte() != 0;
        // Returns null when a null list was written by writeTypedList, which keeps list's
        // @Nullable meaning.
        list = in.createTypedArrayList(LocationCap.CREATOR);
    }

    public static final Creator<LocationResponse> CREATOR = new Creator<LocationResponse>() {
        @Override
        public LocationResponse createFromParcel(Parcel in) {
            return new LocationResponse(in);
        }

        @Override
        public LocationResponse[] newArray(int size) {
            return new LocationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeTypedList(list);
    }
}
