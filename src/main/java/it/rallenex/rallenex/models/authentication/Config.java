/*
 * Bundles six nested settings objects for payment methods and subscription, and moves them through
 * an Android Parcel. writeToParcel writes the nested objects in a fixed order, and the Parcel
 * constructor reads them back in that same order, each with its own class loader. The two
 * sequences must stay aligned, because a Parcel stores values by position, not by name.
 */
package it.rallenex.rallenex.models.authentication;

import android.os.Parcel;
import android.os.Parcelable;

public class Config implements Parcelable {
    public Sm sm;
    public CreditCard credit_card;
    public GooglePay google_pay;
    public PayPal paypal;
    public Manual manual;
    public Subscription subscription;

    /**
     * Protected, so unparceled instances come from CREATOR; a new field needs a read here and a
     * write in writeToParcel at the same position.
     */
    protected Config(Parcel in) {
        sm = in.readParcelable(Sm.class.getClassLoader());
        credit_card = in.readParcelable(CreditCard.class.getClassLoader());
        google_pay = in.readParcelable(GooglePay.class.getClassLoader());
        paypal = in.readParcelable(PayPal.class.getClassLoader());
        manual = in.readParcelable(Manual.class.getClassLoader());
        subscription = in.readParcelable(Subscription.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sm, flags);
        dest.writeParcelable(credit_card, flags);
        dest.writeParcelable(google_pay, flags);
        dest.writeParcelable(paypal, flags);
        dest.writeParcelable(manual, flags);
        dest.writeParcelable(subscription, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild Config objects and arrays of them from a Parcel.
     */
    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
