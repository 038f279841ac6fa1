/*
 * Parcelable reply holding a status flag and a list of Category1 entries. writeToParcel stores
 * status as one byte and then the typed list, and the Parcel constructor reads them back in that
 * same order, rebuilding each entry through Category1.CREATOR.
 */
package it.rallenex.rallenex.models.rallenex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AllCategoryResponse implements Parcelable {

    public List<Category1> list;
    public boolean status;

    protected AllCategoryResponse(Parcel in) {
        // Any non-zero byte reads back as true.
        status = in.readByte() != 0;
        list = in.createTypedArrayList(Category1.CREATOR);
    }

    public static final Creator<AllCategoryResponse> CREATOR = new Creator<AllCategoryResponse>() {
        @Override
        public AllCategoryResponse createFromParcel(Parcel in) {
            return new AllCategoryResponse(in);
        }

        @Override
        public AllCategoryResponse[] newArray(int size) {
            return new AllCategoryResponse[size];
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
