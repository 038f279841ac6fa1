/*
 * Lets a Sync travel through an Android Parcel in Parceler's identity-tracking layout.
 * writeToParcel hands the wrapped Sync to the static write, which emits an identity id, then the
 * discount count, then each discount. CREATOR calls the static read, which takes the same sequence
 * and rebuilds the Sync through its constructor. Each pass shares one IdentityCollection, so an
 * object reached twice is stored once and comes back as the same instance.
 */
package it.rallenex.rallenex.models.brandPromotion;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Sync$$Parcelable implements Parcelable, ParcelWrapper<Sync> {

    public static final Parcelable.Creator<Sync$$Parcelable> CREATOR
            = new Parcelable.Creator<Sync$$Parcelable>() {
        @Override
        public Sync$$Parcelable createFromParcel(Parcel parcel) {
            return new Sync$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Sync$$Parcelable[] newArray(int size) {
            return new Sync$$Parcelable[size];
        }
    };
    private Sync sync$$0;

    public Sync$$Parcelable(Sync sync$$2) {
        sync$$0 = sync$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(sync$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(Sync sync$$1, Parcel parcel$$1, int flags,
                             org.parceler.IdentityCollection identityMap$$0) {
        // getKey yields -1 for an object not yet written in this pass; otherwise only its earlier
        // id is written and nothing else.
        int hash$$0 = identityMap$$0.getKey(sync$$1);
        if (hash$$0 != -1) {
            parcel$$1.writeInt(hash$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(sync$$1));
        // Count -1 marks a null list and 0 an empty one, so read can tell them apart; with two
        // discounts the parcel holds id, 2, then each discount's own data.
        if (sync$$1.brandPromotionDiscounts == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(sync$$1.brandPromotionDiscounts.size());
            for (BrandPromotionDiscount brandPromotionDiscount : sync$$1.brandPromotionDiscounts) {
                BrandPromotionDiscount$$Parcelable.write(brandPromotionDiscount, parcel$$1, flags,
                        identityMap$$0);
            }
        }
    }

    @Override
    public Sync getParcel() {
        return sync$$0;
    }

    public static Sync read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int id$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(id$$1)) {
            if (identityMap$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Sync) identityMap$$1.get(id$$1);
        }

        // The slot is reserved before the discounts are read but filled only after the constructor
        // runs, so a nested discount that points back to this Sync finds it reserved and triggers
        // the exception above.
        int reservation$$0 = identityMap$$1.reserve();
        int count$$0 = parcel$$3.readInt();
        java.util.ArrayList<BrandPromotionDiscount> list$$0;
        if (count$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new java.util.ArrayList<>(count$$0);
            for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                list$$0.add(BrandPromotionDiscount$$Parcelable.read(parcel$$3, identityMap$$1));
            }
        }
        Sync sync$$3 = new Sync(list$$0);
        identityMap$$1.put(reservation$$0, sync$$3);
        identityMap$$1.put(id$$1, sync$$3);
        return sync$$3;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
