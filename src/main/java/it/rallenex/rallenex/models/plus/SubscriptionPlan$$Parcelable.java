/*
 * Moves a SubscriptionPlan through an Android Parcel, writing description, the nested Details, id
 * and label in that order and reading them back in the same order. Details are delegated to
 * SubscriptionPlan$Details$$Parcelable with the shared IdentityCollection, so one Details object
 * referenced twice in a pass is written once. Subscription and SubscriptionItem call write and
 * read here directly for their plan field.
 */
package it.rallenex.rallenex.models.plus;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionPlan$$Parcelable
    implements Parcelable, ParcelWrapper<SubscriptionPlan>
{

    /**
     * Entry point Android calls when unparcelling; it builds the plan with a fresh
     * IdentityCollection and wraps it.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<SubscriptionPlan$$Parcelable> CREATOR = new Parcelable.Creator<SubscriptionPlan$$Parcelable>() {


        @Override
        public SubscriptionPlan$$Parcelable createFromParcel(Parcel parcel) {

            return new SubscriptionPlan$$Parcelable(read(parcel, new IdentityCollection()));

        }


        @Override
        public SubscriptionPlan$$Parcelable[] newArray(int size) {

            return new SubscriptionPlan$$Parcelable[size] ;

        }


    };

    private SubscriptionPlan subscriptionPlan$$0;

    public SubscriptionPlan$$Parcelable(SubscriptionPlan subscriptionPlan) {

        subscriptionPlan$$0 = subscriptionPlan;

    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        write(subscriptionPlan$$0, parcel, flags, new IdentityCollection());

    }


    public static void write(SubscriptionPlan subscriptionPlan, Parcel parcel, int flags, IdentityCollection identitycollection) {

        // A plan shared by several subscriptions in one pass gets a key on first write; later
        // writes emit just that int.
        int i = identitycollection.getKey(subscriptionPlan);
        if (i != -1) {
            parcel.writeInt(i);
        } else {
            i = identitycollection.put(subscriptionPlan);
            parcel.writeInt(i);
            parcel.writeString(subscriptionPlan.description);
            // Details go between description and id, so read must call the Details reader at the
            // same point.
            it.rallenex.rallenex.models.plus.SubscriptionPlan$Details$$Parcelable.write(subscriptionPlan.details, parcel, flags, identitycollection);
            parcel.writeInt(subscriptionPlan.id);
            parcel.writeString(subscriptionPlan.label);
        }

    }


    @Override
    public SubscriptionPlan getParcel() {

        return subscriptionPlan$$0;

    }


    public static SubscriptionPlan read(Parcel parcel, IdentityCollection identitycollection) {

        int i = parcel.readInt();
        if (identitycollection.containsKey(i)) {
            // The key exists but is only reserved, meaning its object is not finished, so the read
            // is aborted.
            if (identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SubscriptionPlan) identitycollection.get(i);
        }
        // The object is stored under a reserved key before its Details are read, then under the
        // parcel key at the end.
        int j = identitycollection.reserve();
        SubscriptionPlan subscriptionPlan = new SubscriptionPlan();
        identitycollection.put(j, subscriptionPlan);
        subscriptionPlan.description = parcel.readString();
        subscriptionPlan.details = it.rallenex.rallenex.models.plus.SubscriptionPlan$Details$$Parcelable.read(parcel, identitycollection);
        // id is an int field, read with readInt to match writeInt above.
        subscriptionPlan.id = parcel.readInt();
        subscriptionPlan.label = parcel.readString();
        identitycollection.put(i, subscriptionPlan);
        return subscriptionPlan;

    }


    @Override
    public int describeContents() {

        return 0;

    }


}
