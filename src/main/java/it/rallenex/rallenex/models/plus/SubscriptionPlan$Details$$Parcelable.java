/*
 * Serializes SubscriptionPlan.Details to and from an Android Parcel as seven values in a fixed
 * order: interval_count, three doubles, two strings and trial_duration. Like the other wrappers,
 * an IdentityCollection keys each instance so repeated references in one pass become a single int,
 * and read must mirror write field by field.
 */
package it.rallenex.rallenex.models.plus;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionPlan$Details$$Parcelable
    implements Parcelable, ParcelWrapper<SubscriptionPlan.Details>
{

    /**
     * Static creator required by Android; the Details it returns are built with a new
     * IdentityCollection.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<SubscriptionPlan$Details$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionPlan$Details$$Parcelable>() {


        @Override
        public SubscriptionPlan$Details$$Parcelable createFromParcel(Parcel parcel) {

            return new SubscriptionPlan$Details$$Parcelable(read(parcel, new IdentityCollection()));

        }


        @Override
        public SubscriptionPlan$Details$$Parcelable[] newArray(int size) {

            return new SubscriptionPlan$Details$$Parcelable[size] ;

        }


    };

    private SubscriptionPlan.Details details$$0;

    public SubscriptionPlan$Details$$Parcelable(SubscriptionPlan.Details details) {

        details$$0 = details;

    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        write(details$$0, parcel, flags, new IdentityCollection());

    }


    public static void write(SubscriptionPlan.Details details, Parcel parcel, int flags, IdentityCollection identitycollection) {

        // -1 means these Details are new to this pass and their fields must follow the key.
        int i = identitycollection.getKey(details);
        if (i != -1) {
            parcel.writeInt(i);
        } else {
            i = identitycollection.put(details);
            parcel.writeInt(i);
            // The order here is interval_count, minimum_cart, amount, monthly_amount, label,
            // interval_type, trial_duration; read follows it exactly, so swapping two doubles
            // would silently swap their values.
            parcel.writeInt(details.interval_count);
            parcel.writeDouble(details.minimum_cart);
            parcel.writeDouble(details.amount);
            parcel.writeDouble(details.monthly_amount);
            parcel.writeString(details.label);
            parcel.writeString(details.interval_type);
            parcel.writeInt(details.trial_duration);
        }

    }


    @Override
    public SubscriptionPlan.Details getParcel() {

        return details$$0;

    }


    public static SubscriptionPlan.Details read(Parcel parcel, IdentityCollection identitycollection) {

        int i = parcel.readInt();
        // A key seen before returns the shared instance, or throws if that key is still only
        // reserved.
        if (identitycollection.containsKey(i)) {
            if (identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SubscriptionPlan.Details) identitycollection.get(i);
        }
        // Reserving first and storing the blank object keeps the slot claimed while the seven
        // fields are read.
        int j = identitycollection.reserve();
        SubscriptionPlan.Details details = new SubscriptionPlan.Details();
        identitycollection.put(j, details);
        details.interval_count = parcel.readInt();
        details.minimum_cart = parcel.readDouble();
        details.amount = parcel.readDouble();
        details.monthly_amount = parcel.readDouble();
        details.label = parcel.readString();
        details.interval_type = parcel.readString();
        details.trial_duration = parcel.readInt();
        identitycollection.put(i, details);
        return details;

    }


    @Override
    public int describeContents() {

        return 0;

    }


}
