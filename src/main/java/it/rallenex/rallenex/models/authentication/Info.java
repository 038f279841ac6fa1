/*
 * Holds login, deprecation and update flags, a message, a button link and title, and a nested
 * Config, and carries them through an Android Parcel. The order is fixed: three flag bytes, three
 * strings, then the Config.
 */
package it.rallenex.rallenex.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

public class Info implements Parcelable {
    public boolean logged;
    public boolean deprecated;
    public boolean updated;
    public String message;
    public String button_link;
    public String button_title;
    public Config cfg;

    /**
     * Reads fields in the same order that writeToParcel writes them; reordering either side would
     * shift every later value.
     */
    protected Info(Parcel in) {
        logged = in.readByte() != 0;
        deprecated = in.readByte() != 0;
        updated = in.readByte() != 0;
        message = in.readString();
        button_link = in.readString();
        button_title = in.readString();
        // Config's class loader lets readParcelable find Config.CREATOR; a null cfg written by
        // writeParcelable reads back as null.
        cfg = in.readParcelable(Config.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (logged ? 1 : 0));
        dest.writeByte((byte) (deprecated ? 1 : 0));
        dest.writeByte((byte) (updated ? 1 : 0));
        dest.writeString(message);
        dest.writeString(button_link);
        dest.writeString(button_title);
        dest.writeParcelable(cfg, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
