/*
 * One cart line that can go through an Android Parcel: id, quantity, replaceable, note, search
 * text and an optional string attribute map. writeToParcel and the Parcel constructor share one
 * fixed field order, so a new field must be added at the same position in both.
 */
package it.rallenex.rallenex.models.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ItemCart implements Parcelable {

    public String id;
    public double quantity;
    public String replaceable;
    public String note;
    public String search;
    public Map<String, String> attributes;

    /**
     * search and attributes stay null here, and are then written as a null string and a count of
     * -1.
     */
    public ItemCart(String id, double quantity, String replaceable, String note) {
        this.id = id;
        this.quantity = quantity;
        this.replaceable = replaceable;
        this.note = note;
    }

    public ItemCart(Parcel in) {
        this.id = in.readString();
        this.quantity = in.readDouble();
        this.replaceable = in.readString();
        this.note = in.readString();
        this.search = in.readString();
        int size = in.readInt();
        // Size -1 restores a null map and 0 an empty one, matching the writer.
        if(size >= 0){
            this.attributes = new HashMap<>(size);
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                String value = in.readString();
                this.attributes.put(key,value);
            }
        }else{
            this.attributes = null;
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeDouble(this.quantity);
        dest.writeString(this.replaceable);
        dest.writeString(this.note);
        dest.writeString(this.search);
        // The entry count comes before the pairs, so {color=red} writes 1, then "color", then
        // "red".
        dest.writeInt(this.attributes == null ? -1 : this.attributes.size());
        if(this.attributes != null){
            for (Map.Entry<String, String> e : this.attributes.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeString(e.getValue());
            }
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemCart> CREATOR = new Creator<ItemCart>() {
        @Override
        public ItemCart createFromParcel(Parcel in) {
            return new ItemCart(in);
        }

        @Override
        public ItemCart[] newArray(int size) {
            return new ItemCart[size];
        }
    };

}
