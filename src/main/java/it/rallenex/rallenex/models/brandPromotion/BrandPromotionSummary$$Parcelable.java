/*
 * Moves a BrandPromotionSummary through an Android Parcel as an identity int followed by four
 * ints. As in the other wrappers, writeToParcel and CREATOR each open a fresh IdentityCollection
 * and call the static write and read. Their field order must match: minimum, required item
 * quantity, in-cart quantity, then required item in cart. Every field is a primitive int, so no
 * null markers are written.
 */
package it.rallenex.rallenex.models.brandPromotion;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BrandPromotionSummary$$Parcelable
        implements Parcelable, ParcelWrapper<BrandPromotionSummary> {
    /**
     * The wrapped summary; getParcel returns this same reference.
     */
    private BrandPromotionSummary brandPromotionSummary;

    public BrandPromotionSummary$$Parcelable(
            BrandPromotionSummary brandPromotionSummary$$2) {
        brandPromotionSummary = brandPromotionSummary$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(brandPromotionSummary, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(
            BrandPromotionSummary brandPromotionSummary$$3, Parcel parcel$$4, int flags$$0,
            IdentityCollection identityMap$$0) {
        // A known instance writes only its key; otherwise the new key and the four quantities
        // follow.
        int identity$$0 = identityMap$$0.getKey(brandPromotionSummary$$3);
        if (identity$$0 != -1) {
            parcel$$4.writeInt(identity$$0);
        } else {
            parcel$$4.writeInt(identityMap$$0.put(brandPromotionSummary$$3));
            parcel$$4.writeInt(brandPromotionSummary$$3.minimum_quantity);
            parcel$$4.writeInt(brandPromotionSummary$$3.required_item_quantity);
            parcel$$4.writeInt(brandPromotionSummary$$3.in_cart_quantity);
            parcel$$4.writeInt(brandPromotionSummary$$3.required_item_in_cart_quantity);
        }
    }

    @Override
    public BrandPromotionSummary getParcel() {
        return brandPromotionSummary;
    }

    public static final Parcelable.Creator<BrandPromotionSummary$$Parcelable> CREATOR
            = new Parcelable.Creator<BrandPromotionSummary$$Parcelable>() {
        public BrandPromotionSummary$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new BrandPromotionSummary$$Parcelable(
                    read(parcel$$0, new IdentityCollection()));
        }

        public BrandPromotionSummary$$Parcelable[] newArray(int size) {
            return new BrandPromotionSummary$$Parcelable[size];
        }
    };

    /**
     * Reads the identity int before any field, because write always puts it first.
     */
    public static BrandPromotionSummary read(
            Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5.readInt();
        if (identityMap$$1.containsKey(identity$$1)) {
            // Reaching a reserved identity means that object is still under construction, so
            // reading aborts with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A completed identity returns the instance already read in this pass.
            return (BrandPromotionSummary) identityMap$$1.get(identity$$1);
        } else {
            // Reserving first marks the object as in progress; the four ints are then read in
            // write's order before the constructor can run.
            int key$$3 = identityMap$$1.reserve();
            int minimum_quantity$$0 = parcel$$5.readInt();
            int required_item_quantity$$0 = parcel$$5.readInt();
            int in_cart_quantity$$0 = parcel$$5.readInt();
            int required_item_in_cart_quantity$$0 = parcel$$5.readInt();
            BrandPromotionSummary brandPromotionSummary$$1
                    = new BrandPromotionSummary(minimum_quantity$$0, required_item_quantity$$0,
                    in_cart_quantity$$0, required_item_in_cart_quantity$$0);
            // Registered under both keys so that later references to the parcel's identity map to
            // this instance.
            identityMap$$1.put(key$$3, brandPromotionSummary$$1);
            identityMap$$1.put(identity$$1, brandPromotionSummary$$1);
            return brandPromotionSummary$$1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
