/*
 * Copies an Availabilities object into an Android Parcel and back for the Parceler library. The
 * static write emits an identity int, then every field in a fixed order, and hands each list entry
 * to Availability$$Parcelable.write with the same IdentityCollection. The static read consumes
 * values in exactly that order. An object already present in the collection is written as its key
 * alone, so repeated references come back as one shared instance. The instance writeToParcel and
 * the CREATOR each start a pass with a fresh IdentityCollection.
 */
package it.rallenex.rallenex.models.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Availabilities$$Parcelable
    implements Parcelable, ParcelWrapper<Availabilities>
{

    private Availabilities wrapped;

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A new IdentityCollection per call means shared-instance tracking only spans this one
        // top-level write.
        write(wrapped, parcel, flags, new IdentityCollection());
    }

    public Availabilities getParcel()
    {
        return wrapped;
    }

    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when rebuilding the wrapper from a
     * Parcel.
     */
    public static final android.os.Parcelable.Creator<Availabilities$$Parcelable> CREATOR = new Creator();

    public Availabilities$$Parcelable(Availabilities availabilities)
    {
        wrapped = availabilities;
    }

    public static void write(Availabilities availabilities, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int key = identitycollection.getKey(availabilities);
        // getKey gives -1 for an object not yet written in this pass. Otherwise only its key is
        // emitted, and read resolves that key to the instance it already built.
        if (key != -1)
        {
            parcel.writeInt(key);
        } else
        {
            // put registers the object and returns its new key. The key is written first so read
            // can file the rebuilt instance under the same number.
            parcel.writeInt(identitycollection.put(availabilities));
            parcel.writeDouble(availabilities.cart_total_overcharge_base);
            parcel.writeLong(availabilities.server_timestamp);
            // A null list is marked by size -1, unlike an empty list, which writes 0, so read can
            // restore null and empty separately.
            if (availabilities.data == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(availabilities.data.size());
                Iterator iterator = availabilities.data.iterator();
                while (iterator.hasNext()) 
                {
                    Availability availability = (Availability)iterator.next();
                    Availability$$Parcelable.write(availability, parcel, flags, identitycollection);
                }
            }
            // These doubles must keep the same order as the reads in read, because moving one
            // shifts every later value.
            parcel.writeDouble(availabilities.cart_total);
            parcel.writeDouble(availabilities.brand_promo_discounts);
            parcel.writeDouble(availabilities.cart_total_overcharge);
            parcel.writeDouble(availabilities.delivery_cost_fixed_base);
            parcel.writeDouble(availabilities.commission);
            parcel.writeDouble(availabilities.delivery_cost_fixed_original);
            parcel.writeDouble(availabilities.cart_total_base);
        }
    }

    public static Availabilities read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        // A known identity is either still reserved, meaning an instance loop, which throws, or
        // finished, in which case the existing instance is returned.
        if (identitycollection.containsKey(identity))
        {
            if (identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Availabilities)identitycollection.get(identity);
            }
        }
        // The empty instance is stored in a reserved slot before any field is read, and only at
        // the end is it stored under the identity read from the parcel.
        int reserved = identitycollection.reserve();
        Availabilities availabilities = new Availabilities();
        identitycollection.put(reserved, availabilities);
        availabilities.cart_total_overcharge_base = parcel.readDouble();
        availabilities.server_timestamp = parcel.readLong();
        ArrayList<Availability> arraylist;
        int index;
        // For example, a size of 2 reads two Availability records, 0 yields an empty list and -1
        // yields null.
        int size = parcel.readInt();
        if (size < 0)
        {
            arraylist = null;
        } else
        {
            arraylist = new ArrayList<Availability>(size);
            index = 0;
            // The loop runs exactly size times, with the break acting as the loop bound.
            do
            {
                if (index >= size)
                {
                    break;
                }
                arraylist.add(Availability$$Parcelable.read(parcel, identitycollection));
                index++;
            } while (true);
        }
        availabilities.data = arraylist;
        availabilities.cart_total = parcel.readDouble();
        availabilities.brand_promo_discounts = parcel.readDouble();
        availabilities.cart_total_overcharge = parcel.readDouble();
        availabilities.delivery_cost_fixed_base = parcel.readDouble();
        availabilities.commission = parcel.readDouble();
        availabilities.delivery_cost_fixed_original = parcel.readDouble();
        availabilities.cart_total_base = parcel.readDouble();
        identitycollection.put(identity, availabilities);
        return availabilities;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<Availabilities$$Parcelable>
    {

        public Availabilities$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level unparcel gets its own IdentityCollection, matching the fresh one used
            // in writeToParcel.
            return new Availabilities$$Parcelable(Availabilities$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Availabilities$$Parcelable[] newArray(int size)
        {
            return new Availabilities$$Parcelable[size];
        }

        Creator()
        {
        }
    }

}
