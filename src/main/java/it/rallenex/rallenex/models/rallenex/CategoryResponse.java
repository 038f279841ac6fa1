/*
 * Parcelable reply holding a list of Category and a status flag. Unlike AllCategoryResponse, the
 * list is written first and the status byte second, so the Parcel constructor must read them in
 * that order.
 */
package it.rallenex.rallenex.models.rallenex;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.market.Category;

import java.util.List;

public class CategoryResponse implements Parcelable {

    public List<Category> list;
    public boolean status;

    protected CategoryResponse(Parcel in) {
        // Entries are rebuilt with Category.CREATOR, so they come back as Category objects.
        list = in.createTypedArrayList(Category.CREATOR);
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryResponse> CREATOR = new Creator<CategoryResponse>() {
        @Override
        public CategoryResponse createFromParcel(Parcel in) {
            return new CategoryResponse(in);
        }

        @Override
        public CategoryResponse[] newArray(int size) {
            return new CategoryResponse[size];
        }
    };
}
