/*
 * Lets a Subscription travel through an Android Parcel by writing and reading its fields in one
 * fixed order, handing the nested plan to SubscriptionPlan$$Parcelable with the same
 * IdentityCollection. The collection maps objects to int keys, so an instance already seen in the
 * same pass is written and read back as just its key. Write and read must list the fields in
 * exactly the same sequence, or every value after the first mismatch is misread.
 */
package it.rallenex.rallenex.models.plus;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Subscription$$Parcelable
    implements Parcelable, ParcelWrapper<Subscription>
{

    /**
     * Android rebuilds Parcelables through this static field; each createFromParcel starts a fresh
     * IdentityCollection, so shared references resolve only within one read.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Subscription$$Parcelable> CREATOR = new Parcelable.Creator<Subscription$$Parcelable>() {


        @Override
        public Subscription$$Parcelable createFromParcel(Parcel parcel) {

            return new Subscription$$Parcelable(read(parcel, new IdentityCollection()));

        }


        @Override
        public Subscription$$Parcelable[] newArray(int size) {

            return new Subscription$$Parcelable[size] ;

        }


    };

    private Subscription subscription$$0;

    public Subscription$$Parcelable(Subscription subscription) {

        subscription$$0 = subscription;

    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        write(subscription$$0, parcel, flags, new IdentityCollection());

    }


    public static void write(Subscription subscription, Parcel parcel, int flags, IdentityCollection identitycollection) {

        // A key other than -1 means this object was already written in this pass, so only its key
        // goes out and read returns the earlier instance.
        int i = identitycollection.getKey(subscription);
        if (i != -1) {
            parcel.writeInt(i);
        } else {
            i = identitycollection.put(subscription);
            parcel.writeInt(i);
            // Booleans travel as ints, true as 1 and false as 0; read maps only 1 back to true.
            parcel.writeInt((int) (subscription.running ? 1 : 0));
            parcel.writeDouble(subscription.amount);
            parcel.writeString(subscription.starts_at);
            parcel.writeString(subscription.expires_at);
            parcel.writeString(subscription.id);
            parcel.writeInt((int) (subscription.is_trial ? 1 : 0));
            // The plan goes last, after is_trial, though Subscription declares plan first; read
            // must mirror this parcel order, not the field order.
            it.rallenex.rallenex.models.plus.SubscriptionPlan$$Parcelable.write(subscription.plan, parcel, flags, identitycollection);
        }

    }


    @Override
    public Subscription getParcel() {

        return subscription$$0;

    }


    public static Subscription read(Parcel parcel, IdentityCollection identitycollection) {

        int i = parcel.readInt();
        // A known key that is still only reserved has no finished object behind it, so the read
        // stops with an exception.
        if (identitycollection.containsKey(i)) {
            if (identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Subscription) identitycollection.get(i);
        }
        // The new object is stored under a reserved key before its fields and plan are read, then
        // under the parcel key once complete.
        int j = identitycollection.reserve();
        Subscription subscription = new Subscription();
        identitycollection.put(j, subscription);
        subscription.running = (parcel.readInt() == 1 ? true : false);
        subscription.amount = parcel.readDouble();
        subscription.starts_at = parcel.readString();
        subscription.expires_at = parcel.readString();
        subscription.id = parcel.readString();
        subscription.is_trial = (parcel.readInt() == 1 ? true : false);
        subscription.plan = it.rallenex.rallenex.models.plus.SubscriptionPlan$$Parcelable.read(parcel, identitycollection);
        identitycollection.put(i, subscription);
        return subscription;

    }


    @Override
    public int describeContents() {

        return 0;

    }


}
