/*
 * Carries an UnsubscribeReason through an Android Parcel by writing its key and then id and
 * content as strings, and reading them back in that order. An IdentityCollection maps each
 * instance to an int key, so the same reason written twice in one pass becomes a key the second
 * time and is read back as one shared object.
 */
package it.rallenex.rallenex.models.plus;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UnsubscribeReason$$Parcelable
    implements Parcelable, ParcelWrapper<UnsubscribeReason>
{

    /**
     * Android reads this static creator to rebuild the wrapper; every read starts with a new
     * IdentityCollection.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<UnsubscribeReason$$Parcelable> CREATOR = new Parcelable.Creator<UnsubscribeReason$$Parcelable>() {


        @Override
        public UnsubscribeReason$$Parcelable createFromParcel(Parcel parcel) {

            return new UnsubscribeReason$$Parcelable(read(parcel, new IdentityCollection()));

        }


        @Override
        public UnsubscribeReason$$Parcelable[] newArray(int size) {

            return new UnsubscribeReason$$Parcelable[size] ;

        }


    };

    private UnsubscribeReason unsubscribeReason$$0;

    public UnsubscribeReason$$Parcelable(UnsubscribeReason unsubscribeReason) {

        unsubscribeReason$$0 = unsubscribeReason;

    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        write(unsubscribeReason$$0, parcel, flags, new IdentityCollection());

    }


    public static void write(UnsubscribeReason unsubscribeReason, Parcel parcel, int flags, IdentityCollection identitycollection) {

        // Any value other than -1 means the reason is already in the parcel, so only its key is
        // written.
        int i = identitycollection.getKey(unsubscribeReason);
        if (i != -1) {
            parcel.writeInt(i);
        } else {
            i = identitycollection.put(unsubscribeReason);
            parcel.writeInt(i);
            // id then content; read takes the two strings in this order, so swapping these lines
            // would swap the fields on the other side.
            parcel.writeString(unsubscribeReason.id);
            parcel.writeString(unsubscribeReason.content);
        }

    }


    @Override
    public UnsubscribeReason getParcel() {

        return unsubscribeReason$$0;

    }


    public static UnsubscribeReason read(Parcel parcel, IdentityCollection identitycollection) {

        int i = parcel.readInt();
        // A key already known returns the earlier instance, unless it is only reserved, which
        // raises an exception.
        if (identitycollection.containsKey(i)) {
            if (identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UnsubscribeReason) identitycollection.get(i);
        }
        // The blank object is stored under a reserved key first, then under the parcel key once
        // both strings are set.
        int j = identitycollection.reserve();
        UnsubscribeReason unsubscribeReason = new UnsubscribeReason();
        identitycollection.put(j, unsubscribeReason);
        unsubscribeReason.id = parcel.readString();
        unsubscribeReason.content = parcel.readString();
        identitycollection.put(i, unsubscribeReason);
        return unsubscribeReason;

    }


    @Override
    public int describeContents() {

        return 0;

    }


}
