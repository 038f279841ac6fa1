/*
 * Holds a labelled attribute with an optional list of string values and an integer order, and lets
 * it travel through an Android Parcel. writeToParcel and the Parcel constructor must read and
 * write the same fields in the same order.
 */
package it.rallenex.rallenex.models.market;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Attribute implements Parcelable {

    public String label;
    public List<String> values;
    public int order;

    protected Attribute(Parcel in) {
        label = in.readString();
        // A presence byte comes before the list so that a null list stays null after a round trip,
        // and an empty list stays empty.
        if (in.readByte() == 0x01) {
            values = new ArrayList<>();
            in.readList(values, String.class.getClassLoader());
        } else {
            values = null;
        }
        order = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        // Writes 0x00 for a null list and 0x01 followed by the list; the Parcel constructor checks
        // this same byte.
        if (values == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(values);
        }
        dest.writeInt(order);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Attribute> CREATOR = new Parcelable.Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
