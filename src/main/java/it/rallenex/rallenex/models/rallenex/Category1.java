/*
 * Parcelable category node with an id, a name, a list of Category2 branches and an expanded flag
 * that starts false. It round-trips through a Parcel, with the branches nested as a typed list.
 */
package it.rallenex.rallenex.models.rallenex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Category1 implements Parcelable {

    public String id;
    public String name;
    public List<Category2> branch;
    public boolean expanded = false;

    public Category1() {

    }

    /**
     * Reads id, name, branch and expanded in the order writeToParcel uses. Only a byte equal to 1
     * restores expanded as true.
     */
    public Category1(Parcel in) {
        id = in.readString();
        name = in.readString();
        branch = in.createTypedArrayList(BRANCH_CREATOR);
        expanded = 1 == in.readByte();
    }

    public static final Parcelable.Creator<Category1> CREATOR = new Parcelable.Creator<Category1>() {

        @Override
        public Category1[] newArray(int size) {
            return new Category1[size];
        }

        @Override
        public Category1 createFromParcel(Parcel in) {
            return new Category1(in);
        }
    };

    /**
     * Private creator so that createTypedArrayList builds Category2 objects, matching the type of
     * the branch field; each entry is read by Category2's Parcel constructor, which must mirror
     * how that entry writes itself.
     */
    private static final Parcelable.Creator<Category2> BRANCH_CREATOR = new Parcelable.Creator<Category2>() {

        @Override
        public Category2[] newArray(int size) {
            return new Category2[size];
        }

        @Override
        public Category2 createFromParcel(Parcel in) {
            return new Category2(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(branch);
        // Written as 1 or 0, and the Parcel constructor maps it back by testing for equality with
        // 1.
        dest.writeByte((byte) (expanded? 1 : 0));
    }
}
