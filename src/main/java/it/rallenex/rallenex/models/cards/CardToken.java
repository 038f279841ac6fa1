/*
 * Parcelable holder of one token string; writeToParcel and the Parcel constructor write and read
 * just that string, so a null token round-trips as null.
 */
package it.rallenex.rallenex.models.cards;

import android.os.Parcel;
import android.os.Parcelable;

public class CardToken implements Parcelable {

    public String token;

    public CardToken() {}

    protected CardToken(Parcel in) {
        this.token = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<CardToken> CREATOR = new Creator<CardToken>() {
        @Override
        public CardToken createFromParcel(Parcel in) {
            return new CardToken(in);
        }

        @Override
        public CardToken[] newArray(int size) {
            return new CardToken[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
    }
}
