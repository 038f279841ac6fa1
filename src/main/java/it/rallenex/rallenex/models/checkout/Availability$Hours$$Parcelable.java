/*
 * Moves an Availability.Hours through an Android Parcel for Parceler as an identity int followed
 * by two strings and a double. read consumes the same sequence. Availability$$Parcelable calls the
 * static methods for each hours entry, passing its IdentityCollection so repeated Hours references
 * are written once and restored as one instance.
 */
package it.rallenex.rallenex.models.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Availability$Hours$$Parcelable
    implements Parcelable, ParcelWrapper<Availability.Hours>
{

    private Availability.Hours wrapped;

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh IdentityCollection is created per call, so sharing is tracked only within this
        // write.
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public Availability.Hours getParcel()
    {
        return wrapped;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final android.os.Parcelable.Creator<Availability$Hours$$Parcelable> CREATOR = new Creator();

    public Availability$Hours$$Parcelable(Availability.Hours hours)
    {
        wrapped = hours;
    }

    public static void write(Availability.Hours hours, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(hours);
        // getKey returns -1 for an unseen object. For a seen one only its key is written, with no
        // field data.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // The field order here is variation_label, value, variation, and read depends on
            // exactly that sequence.
            parcel.writeInt(identitycollection.put(hours));
            parcel.writeString(hours.variation_label);
            parcel.writeString(hours.value);
            parcel.writeDouble(hours.variation);
        }
    }

    public static Availability.Hours read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A reserved identity signals an instance loop and throws. A completed one returns the
        // stored Hours.
        if (identitycollection.containsKey(identity))
        {
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Availability.Hours)identitycollection.get(identity);
            }
        }
        // The new Hours is stored under a reserved slot before reading and under the parcel's
        // identity afterwards.
        int reserved = identitycollection.reserve();
        Availability.Hours hours = new Availability.Hours();
        identitycollection.put(reserved, hours);
        hours.variation_label = parcel.readString();
        hours.value = parcel.readString();
        hours.variation = parcel.readDouble();
        identitycollection.put(identity, hours);
        return hours;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<Availability$Hours$$Parcelable>
    {

        public Availability$Hours$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Availability$Hours$$Parcelable(Availability$Hours$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Availability$Hours$$Parcelable[] newArray(int size)
        {
            return new Availability$Hours$$Parcelable[size];
        }

        Creator()
        {
        }
    }

}
