/*
 * Holds a Referral under the object field and implements Parcelable with an empty layout:
 * writeToParcel writes nothing and the Parcel constructor reads nothing.
 */
package it.rallenex.rallenex.models;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.checkout.Referral;

public class ReferralResponse implements Parcelable {
    public Referral object;

    public ReferralResponse(Parcel in) {
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<ReferralResponse> CREATOR = new Creator<ReferralResponse>() {
        @Override
        public ReferralResponse createFromParcel(Parcel in) {
            return new ReferralResponse(in);
        }

        @Override
        public ReferralResponse[] newArray(int size) {
            return new ReferralResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
