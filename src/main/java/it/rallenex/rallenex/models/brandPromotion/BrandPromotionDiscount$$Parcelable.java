/*
 * Lets a BrandPromotionDiscount travel in an Android Parcel through Parceler's identity scheme.
 * The static write and read take an IdentityCollection from the caller, so Cart's wrapper can
 * share one collection across a whole list; the instance methods and CREATOR start a fresh one.
 * write and read must keep the same field order: name, then amount.
 */
package it.rallenex.rallenex.models.brandPromotion;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BrandPromotionDiscount$$Parcelable implements Parcelable, ParcelWrapper<BrandPromotionDiscount> {

  private BrandPromotionDiscount brandPromotionDiscount;

  public static final Parcelable.Creator<BrandPromotionDiscount$$Parcelable> CREATOR = new Parcelable.Creator<BrandPromotionDiscount$$Parcelable>() {
    public BrandPromotionDiscount$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new BrandPromotionDiscount$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    public BrandPromotionDiscount$$Parcelable[] newArray(int size) {
      return new BrandPromotionDiscount$$Parcelable[size];
    }
  };

  public BrandPromotionDiscount$$Parcelable(BrandPromotionDiscount brandPromotionDiscount$$2) {
    this.brandPromotionDiscount = brandPromotionDiscount$$2;
  }

  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(brandPromotionDiscount, parcel$$1, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key, then name and amount only on a first sighting; a repeated instance
   * costs just one int.
   */
  public static void write(BrandPromotionDiscount brandPromotionDiscount$$3, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(brandPromotionDiscount$$3);
    if (identity$$0 != -1) {
      parcel$$4.writeInt(identity$$0);
    } else {
      parcel$$4.writeInt(identityMap$$0.put(brandPromotionDiscount$$3));
      parcel$$4.writeString(brandPromotionDiscount$$3.name);
      parcel$$4.writeDouble(brandPromotionDiscount$$3.discount_amount);
    }
  }

  public BrandPromotionDiscount getParcel() {
    return brandPromotionDiscount;
  }

  /**
   * Consumes the identity int, then name and amount in the same order write used.
   */
  public static BrandPromotionDiscount read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity is an object still under construction, so a reference back to it
      // aborts reading.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BrandPromotionDiscount) identityMap$$1.get(identity$$1);
      }
    } else {
      // The slot is reserved before reading so that a nested reference back to this identity is
      // detected as a loop.
      int key$$3 = identityMap$$1.reserve();
      String name$$0 = parcel$$5.readString();
      double discount_amount$$0 = parcel$$5.readDouble();
      BrandPromotionDiscount brandPromotionDiscount$$1 = new BrandPromotionDiscount(name$$0, discount_amount$$0);
      // Stored under both the reserved key and the parcel's identity, so a later back-reference
      // within the same collection returns this very object.
      identityMap$$1.put(key$$3, brandPromotionDiscount$$1);
      identityMap$$1.put(identity$$1, brandPromotionDiscount$$1);
      return brandPromotionDiscount$$1;
    }
  }

  public int describeContents() {
    return 0;
  }
}
