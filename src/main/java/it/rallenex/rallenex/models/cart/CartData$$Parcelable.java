/*
 * Moves a CartData through an Android Parcel in Parceler's identity-tracking layout. It writes an
 * identity id, then the Cart through Cart$$Parcelable with the same IdentityCollection, then
 * orderId as a string. read takes the same three values in that order and builds the CartData
 * through its two-argument constructor.
 */
package it.rallenex.rallenex.models.cart;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.brandPromotion.Cart;
import it.rallenex.rallenex.models.brandPromotion.Cart$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartData$$Parcelable implements Parcelable, ParcelWrapper<CartData> {

    private CartData cartData$$0;

    public static final Parcelable.Creator<CartData$$Parcelable> CREATOR = new Parcelable.Creator<CartData$$Parcelable>() {

        @Override
        public CartData$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new CartData$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public CartData$$Parcelable[] newArray(int size) {
            return new CartData$$Parcelable[size];
        }
    };

    public CartData$$Parcelable(CartData cartData$$2) {
        cartData$$0 = cartData$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cartData$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CartData cartData$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int hash$$0 = identityMap$$0.getKey(cartData$$1);
        // A CartData already written in this pass is reduced to its id, so shared references come
        // back as one instance.
        if (hash$$0 != -1) {
            parcel$$1.writeInt(hash$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(cartData$$1));
        // Passing the shared identity map on means a Cart referenced from several places in one
        // pass is also written only once.
        Cart$$Parcelable.write(cartData$$1.cart, parcel$$1, flags, identityMap$$0);
        parcel$$1.writeString(cartData$$1.orderId);
    }

    @Override
    public CartData getParcel() {
        return cartData$$0;
    }

    public static CartData read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int id$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(id$$1)) {
            if (identityMap$$1.isReserved(id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CartData) identityMap$$1.get(id$$1);
        }
        // The reservation is filled only after the Cart and orderId are read and the constructor
        // runs; a nested reference back to this CartData in that window meets a reserved slot and
        // throws.
        int reservation$$0 = identityMap$$1.reserve();
        Cart cart$$6 = Cart$$Parcelable.read(parcel$$3, identityMap$$1);
        // A null orderId round-trips as null through writeString and readString.
        String orderId$$4 = parcel$$3.readString();
        CartData cartData$$3 = new CartData(cart$$6, orderId$$4);
        identityMap$$1.put(reservation$$0, cartData$$3);
        identityMap$$1.put(id$$1, cartData$$3);
        return cartData$$3;
    }

    public int describeContents() {
        return 0;
    }
}
