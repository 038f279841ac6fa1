/*
 * Carries a Cart through an Android Parcel using Parceler's identity scheme: an identity int, then
 * the discounts list, then the products list. Discounts go through BrandPromotionDiscount's
 * wrapper with the same IdentityCollection, so a discount object that appears twice comes back as
 * one shared instance. Products use their own Parcelable code. Each list is written as a size, or
 * -1 for null, followed by its elements.
 */
package it.rallenex.rallenex.models.brandPromotion;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.market.Product;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Cart$$Parcelable implements Parcelable, ParcelWrapper<Cart> {

  private Cart cart;

  public Cart$$Parcelable(Cart cart$$2) {
    this.cart = cart$$2;
  }

  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(cart, parcel$$1, flags, new IdentityCollection());
  }

  /**
   * Writes only the identity key for a cart already seen in this collection.
   */
  public static void write(Cart cart$$3, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(cart$$3);
    if (identity$$0 != -1) {
      parcel$$4.writeInt(identity$$0);
    } else {
      parcel$$4.writeInt(identityMap$$0.put(cart$$3));
      // A null list writes -1, and an empty list writes 0 and no elements; read must take
      // discounts before products.
      if (cart$$3.discounts == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(cart$$3.discounts.size());
        for (BrandPromotionDiscount brandPromotionDiscount$$0 : cart$$3.discounts) {
          // Passing the shared collection means a discount repeated in the list is written as just
          // its key.
          BrandPromotionDiscount$$Parcelable.write(brandPromotionDiscount$$0, parcel$$4, flags$$0, identityMap$$0);
        }
      }
      if (cart$$3.products == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(cart$$3.products.size());
        for (Product product$$0 : cart$$3.products) {
          // Products are written through their own Parcelable code, outside this identity
          // collection.
          parcel$$4.writeParcelable(product$$0, flags$$0);
        }
      }
    }
  }

  public Cart getParcel() {
    return cart;
  }

  public static final Parcelable.Creator<Cart$$Parcelable> CREATOR = new Parcelable.Creator<Cart$$Parcelable>() {
    public Cart$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new Cart$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    public Cart$$Parcelable[] newArray(int size) {
      return new Cart$$Parcelable[size];
    }
  };

  /**
   * Reads the identity int first; a completed identity returns the cart already built, and a
   * reserved one throws.
   */
  public static Cart read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Cart) identityMap$$1.get(identity$$1);
      }
    } else {
      int key$$3 = identityMap$$1.reserve();
      // Cart has a no-argument constructor, so the object is created and registered under the
      // reserved key before its lists are read.
      Cart cart$$1 = new Cart();
      identityMap$$1.put(key$$3, cart$$1);
      int size$$0 = parcel$$5.readInt();
      List<BrandPromotionDiscount> discounts$$0;
      if (size$$0 < 0) {
        discounts$$0 = null;
      } else {
        discounts$$0 = new ArrayList<BrandPromotionDiscount>(size$$0);
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
          // The shared collection lets back-references among discounts resolve to instances read
          // earlier.
          discounts$$0.add((BrandPromotionDiscount) BrandPromotionDiscount$$Parcelable.read(parcel$$5, identityMap$$1));
        }
      }
      cart$$1.discounts = discounts$$0;
      int size$$1 = parcel$$5.readInt();
      List<Product> products$$0;
      if (size$$1 < 0) {
        products$$0 = null;
      } else {
        products$$0 = new ArrayList<Product>(size$$1);
        for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
          // Each Product is restored using this wrapper's class loader to locate its creator.
          products$$0.add((Product) parcel$$5.readParcelable(Cart$$Parcelable.class.getClassLoader()));
        }
      }
      cart$$1.products = products$$0;
      // The cart is stored under the parcel's identity only after both lists are set.
      identityMap$$1.put(identity$$1, cart$$1);
      return cart$$1;
    }
  }

  public int describeContents() {
    return 0;
  }
}
