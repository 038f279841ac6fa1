/*
 * Wraps a BrandPromotion so it can travel in an Android Parcel, using Parceler's identity
 * tracking. writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to
 * the static write and read, which other wrappers can also call with a shared collection. write
 * emits an identity int and then, only for a first sighting, every field in a fixed order. read
 * must consume them in exactly that order and rebuild the object through the full BrandPromotion
 * constructor.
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

public class BrandPromotion$$Parcelable implements Parcelable, ParcelWrapper<BrandPromotion> {

  /**
   * The wrapped promotion; getParcel hands back this same reference.
   */
  private BrandPromotion brandPromotion;

  public static final Parcelable.Creator<BrandPromotion$$Parcelable> CREATOR = new Parcelable.Creator<BrandPromotion$$Parcelable>() {
    public BrandPromotion$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new BrandPromotion$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    public BrandPromotion$$Parcelable[] newArray(int size) {
      return new BrandPromotion$$Parcelable[size];
    }
  };

  public BrandPromotion$$Parcelable(BrandPromotion brandPromotion$$2) {
    this.brandPromotion = brandPromotion$$2;
  }

  /**
   * Each top-level write starts with an empty identity collection, so identities are shared only
   * within this one call.
   */
  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(brandPromotion, parcel$$1, flags, new IdentityCollection());
  }

  /**
   * Writes the object's identity key first; if the collection already knows this instance, the key
   * alone stands in for it and no fields follow, so repeated references are stored once.
   */
  public static void write(BrandPromotion brandPromotion$$3, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(brandPromotion$$3);
    if (identity$$0 != -1) {
      parcel$$4.writeInt(identity$$0);
    } else {
      // A new instance is registered and its fresh key written before the fields, which lets read
      // tell a first sighting from a back-reference.
      parcel$$4.writeInt(identityMap$$0.put(brandPromotion$$3));
      parcel$$4.writeString(brandPromotion$$3.id);
      parcel$$4.writeString(brandPromotion$$3.name);
      parcel$$4.writeString(brandPromotion$$3.description);
      parcel$$4.writeString(brandPromotion$$3.suggestion);
      parcel$$4.writeString(brandPromotion$$3.disclaimer);
      parcel$$4.writeDouble(brandPromotion$$3.discount_amount);
      parcel$$4.writeString(brandPromotion$$3.brand_unit_name);
      parcel$$4.writeString(brandPromotion$$3.required_item_id);
      parcel$$4.writeString(brandPromotion$$3.required_item_name);
      parcel$$4.writeInt(brandPromotion$$3.minimum_quantity);
      // Nullable Integers use a marker int: -1 for null, otherwise 1 followed by the value, so 3
      // is written as 1 then 3 and null as just -1.
      if (brandPromotion$$3.required_item_quantity == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(brandPromotion$$3.required_item_quantity);
      }
      parcel$$4.writeInt(brandPromotion$$3.in_cart_quantity);
      if (brandPromotion$$3.required_item_in_cart_quantity == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(brandPromotion$$3.required_item_in_cart_quantity);
      }
      parcel$$4.writeString(brandPromotion$$3.background_color);
      parcel$$4.writeString(brandPromotion$$3.foreground_color);
      parcel$$4.writeString(brandPromotion$$3.url_thumbnail);
      parcel$$4.writeString(brandPromotion$$3.link_url);
      parcel$$4.writeString(brandPromotion$$3.link_text);
      // The details list is written as its size followed by each Product, or as -1 for a null
      // list; an empty list writes 0 and no elements.
      if (brandPromotion$$3.details == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(brandPromotion$$3.details.size());
        for (Product product$$0 : brandPromotion$$3.details) {
          // Each Product goes through the parcel's own Parcelable mechanism, so Product must
          // implement Parcelable, and its identity is not tracked by this collection.
          parcel$$4.writeParcelable(product$$0, flags$$0);
        }
      }
    }
  }

  public BrandPromotion getParcel() {
    return brandPromotion;
  }

  /**
   * Reads the identity int first; a known, completed identity returns the instance already built
   * in this pass.
   */
  public static BrandPromotion read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$5.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity means that object is still being built further up the call stack, so
      // the stream refers back into itself before its constructor could run; reading stops with an
      // exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (BrandPromotion) identityMap$$1.get(identity$$1);
      }
    } else {
      // Reserving a slot before reading the fields marks this object as in progress for any nested
      // reads; every field below must follow write's order exactly.
      int key$$3 = identityMap$$1.reserve();
      String id$$0 = parcel$$5.readString();
      String name$$0 = parcel$$5.readString();
      String description$$0 = parcel$$5.readString();
      String suggestion$$0 = parcel$$5.readString();
      String disclaimer$$0 = parcel$$5.readString();
      double discount_amount$$0 = parcel$$5.readDouble();
      String brand_unit_name$$0 = parcel$$5.readString();
      String required_item_id$$0 = parcel$$5.readString();
      String required_item_name$$0 = parcel$$5.readString();
      int minimum_quantity$$0 = parcel$$5.readInt();
      Integer required_item_quantity$$0;
      // Any negative marker means null; otherwise the value follows in the next int.
      if (parcel$$5.readInt() < 0) {
        required_item_quantity$$0 = null;
      } else {
        required_item_quantity$$0 = parcel$$5.readInt();
      }
      int in_cart_quantity$$0 = parcel$$5.readInt();
      Integer required_item_in_cart_quantity$$0;
      if (parcel$$5.readInt() < 0) {
        required_item_in_cart_quantity$$0 = null;
      } else {
        required_item_in_cart_quantity$$0 = parcel$$5.readInt();
      }
      String background_color$$0 = parcel$$5.readString();
      String foreground_color$$0 = parcel$$5.readString();
      String url_thumbnail$$0 = parcel$$5.readString();
      String link_url$$0 = parcel$$5.readString();
      String link_text$$0 = parcel$$5.readString();
      // A negative size yields a null list, matching the -1 that write uses.
      int size$$0 = parcel$$5.readInt();
      List<Product> details$$0;
      if (size$$0 < 0) {
        details$$0 = null;
      } else {
        details$$0 = new ArrayList<Product>(size$$0);
        for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
          // Each Product is restored using this wrapper's class loader to locate its Parcelable
          // creator.
          details$$0.add((Product) parcel$$5.readParcelable(BrandPromotion$$Parcelable.class.getClassLoader()));
        }
      }
      // All values are gathered first because BrandPromotion has final fields and only this
      // constructor, so the object can be built only at the end.
      BrandPromotion brandPromotion$$1 = new BrandPromotion(id$$0, name$$0, description$$0, suggestion$$0, disclaimer$$0, discount_amount$$0, brand_unit_name$$0, required_item_id$$0, required_item_name$$0, minimum_quantity$$0, required_item_quantity$$0, in_cart_quantity$$0, required_item_in_cart_quantity$$0, background_color$$0, foreground_color$$0, url_thumbnail$$0, link_url$$0, link_text$$0, details$$0);
      // The finished object replaces the reservation and is also stored under the identity read
      // from the parcel, so later back-references to that identity resolve to it.
      identityMap$$1.put(key$$3, brandPromotion$$1);
      identityMap$$1.put(identity$$1, brandPromotion$$1);
      return brandPromotion$$1;
    }
  }

  /**
   * No file descriptors are written, so the contents flag is 0.
   */
  public int describeContents() {
    return 0;
  }
}
