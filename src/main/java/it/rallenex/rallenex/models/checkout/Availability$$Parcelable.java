/*
 * Moves an Availability, with its list of Hours, through an Android Parcel for Parceler. write
 * emits an identity int, then the hours list as a size followed by each entry through
 * Availability$Hours$$Parcelable.write, then the two strings. read mirrors that order exactly and
 * shares the caller's IdentityCollection with the nested Hours reads, so a repeated Hours
 * reference is rebuilt as one instance. Availabilities$$Parcelable calls these static methods for
 * each list element.
 */
package it.rallenex.rallenex.models.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Availability$$Parcelable
    implements Parcelable, ParcelWrapper<Availability>
{

    private Availability wrapped;

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh IdentityCollection here limits reference sharing to this single top-level write.
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public Availability getParcel()
    {
        return wrapped;
    }

    public int describeContents()
    {
        return 0;
    }

    public static final android.os.Parcelable.Creator<Availability$$Parcelable> CREATOR = new Creator();

    public Availability$$Parcelable(Availability availability)
    {
        wrapped = availability;
    }

    public static void write(Availability availability, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(availability);
        // An Availability already written in this pass is sent as its key alone, and read returns
        // the earlier instance.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            parcel.writeInt(identitycollection.put(availability));
            // Size -1 marks a null hours list, while 0 marks an empty one.
            if (availability.hours == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(availability.hours.size());
                for (Iterator iterator = availability.hours.iterator(); iterator.hasNext();)
                {
                    Availability.Hours hours = (Availability.Hours)iterator.next();
                    Availability$Hours$$Parcelable.write(hours, parcel, flags, identitycollection);
                }

            }
            // day and day_of_week come after the list, and read must consume them in this same
            // position.
            parcel.writeString(availability.day);
            parcel.writeString(availability.day_of_week);
        }
    }

    public static Availability read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A reserved identity means the object is still being built, so the loop is reported as an
        // exception. A finished identity returns the stored instance.
        if (identitycollection.containsKey(identity))
        {
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Availability)identitycollection.get(identity);
            }
        }
        // The instance is filed under a reserved slot before its fields are read, and is filed
        // under the parcel's identity at the end.
        int reserved = identitycollection.reserve();
        Availability availability = new Availability();
        identitycollection.put(reserved, availability);
        ArrayList<Availability.Hours> arraylist;
        int index;
        // For example, size 3 reads three Hours records in sequence, while -1 leaves hours null.
        int size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<Availability.Hours>(size);
            index = 0;
            do
            {
                if (index >= size)
                {
                    break;
                }
                arraylist.add(Availability$Hours$$Parcelable.read(parcel, identitycollection));
                index++;
            } while (true);
        }
        availability.hours = arraylist;
        availability.day = parcel.readString();
        availability.day_of_week = parcel.readString();
        identitycollection.put(identity, availability);
        return availability;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<Availability$$Parcelable>
    {

        public Availability$$Parcelable createFromParcel(Parcel parcel)
        {
            // Starts a new IdentityCollection for each top-level unparcel.
            return new Availability$$Parcelable(Availability$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Availability$$Parcelable[] newArray(int size)
        {
            return new Availability$$Parcelable[size];
        }

        Creator()
        {
        }
    }

}
