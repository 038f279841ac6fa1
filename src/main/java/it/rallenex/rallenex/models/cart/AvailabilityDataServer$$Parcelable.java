/*
 * Carries an AvailabilityDataServer across an Android Parcel in Parceler's identity-tracking
 * layout. The static write emits an identity id, cart_total as a double, then the cart item count
 * and each ItemCart as a nested Parcelable; the static read takes them in that same order.
 * writeToParcel and CREATOR each start a fresh IdentityCollection, so repeated references are
 * collapsed only within a single pass.
 */
package it.rallenex.rallenex.models.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AvailabilityDataServer$$Parcelable implements Parcelable, ParcelWrapper<AvailabilityDataServer> {

    private AvailabilityDataServer availabilityDataServer$$0;

    public static final Parcelable.Creator<AvailabilityDataServer$$Parcelable> CREATOR = new Creator<AvailabilityDataServer$$Parcelable>() {

        public AvailabilityDataServer$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new AvailabilityDataServer$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public AvailabilityDataServer$$Parcelable[] newArray(int size) {
            return new AvailabilityDataServer$$Parcelable[size];
        }
    };

    public AvailabilityDataServer$$Parcelable(AvailabilityDataServer availabilityDataServer$$2) {
        availabilityDataServer$$0 = availabilityDataServer$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(availabilityDataServer$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(AvailabilityDataServer availabilityDataServer$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // When this object was already written in the current pass, only its existing id goes out,
        // so read returns the same instance instead of a copy.
        int hash$$0 = identityMap$$0.getKey(availabilityDataServer$$1);
        if (hash$$0 != -1) {
            parcel$$1.writeInt(hash$$0);
        } else {
            parcel$$1.writeInt(identityMap$$0.put(availabilityDataServer$$1));
            parcel$$1.writeDouble(availabilityDataServer$$1.cart_total);
            // Count -1 stands for a null cart and 0 for an empty one; with three items the parcel
            // holds id, total, 3 and three Parcelable entries.
            if (availabilityDataServer$$1.cart == null) {
                parcel$$1.writeInt(-1);
            }
            else {
                parcel$$1.writeInt(availabilityDataServer$$1.cart.size());
                for (ItemCart cart$$1: availabilityDataServer$$1.cart) {
                    // writeParcelable prefixes each item with its class name, which is why read
                    // needs a class loader and casts the result to ItemCart.
                    parcel$$1.writeParcelable(cart$$1, flags);
                }
            }
        }
    }

    public AvailabilityDataServer getParcel() {
        return availabilityDataServer$$0;
    }

    public static AvailabilityDataServer read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int id$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(id$$1)) {
            if (identityMap$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AvailabilityDataServer) identityMap$$1.get(id$$1);
        }
        int reservation$$0 = identityMap$$1.reserve();
        // The empty instance fills its reserved slot before any field is read, so a back reference
        // met while reading resolves to this partly filled object instead of reaching the
        // reserved-slot exception.
        AvailabilityDataServer availabilityDataServer$$3 = new AvailabilityDataServer();
        identityMap$$1.put(reservation$$0, availabilityDataServer$$3);
        availabilityDataServer$$3.cart_total = parcel$$3.readDouble();
        int count$$0 = parcel$$3.readInt();
        java.util.ArrayList<ItemCart> list$$0;
        if (count$$0 < 0) {
            list$$0 = null;
        }
        else {
            list$$0 = new ArrayList<>(count$$0);
            for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                list$$0.add((ItemCart) parcel$$3.readParcelable(AvailabilityDataServer$$Parcelable.class.getClassLoader()));
            }
        }
        availabilityDataServer$$3.cart = list$$0;
        identityMap$$1.put(id$$1, availabilityDataServer$$3);
        return availabilityDataServer$$3;
    }

    public int describeContents() {
        return 0;
    }
}
