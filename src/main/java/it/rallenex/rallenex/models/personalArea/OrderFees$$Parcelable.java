/*
 * Writes and reads OrderFees to and from an Android Parcel in the layout the Parceler library
 * uses, so an Order can carry its fees. The static write and read share an IdentityCollection that
 * gives each object an int key. An object met again is written as its key alone, and when reading,
 * that key returns the instance already built. Field order in write and read must match, and
 * promotion discounts are handed to their own wrapper with the same identity map.
 */
package it.rallenex.rallenex.models.personalArea;

import android.os.Parcel;
import android.os.Parcelable;

import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OrderFees$$Parcelable implements Parcelable, ParcelWrapper<OrderFees> {

    /**
     * The wrapped model; getParcel hands it back after reading.
     */
    private OrderFees orderFees$$0;

    @SuppressWarnings("unchecked")
    public OrderFees$$Parcelable(OrderFees fees) {
        orderFees$$0 = fees;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity map, so keys only have meaning within one
        // parcel.
        write(orderFees$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(OrderFees fees, Parcel parcel, int flags, IdentityCollection identityMap) {
        @SuppressWarnings("unchecked")
        int identity = identityMap.getKey(fees);
        // A known instance is written as its existing key only, and the reader resolves that key
        // to the object it already rebuilt.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(fees));
            parcel.writeDouble(fees.delivery_cost);
            parcel.writeDouble(fees.cart_total);
            if (fees.brand_promo_details == null) {
                // A size of -1 marks a null list, so the reader can restore null rather than an
                // empty list.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(fees.brand_promo_details.size());
                for (BrandPromotionDiscount brandPromotionDiscount : fees.brand_promo_details) {
                    BrandPromotionDiscount$$Parcelable.write(brandPromotionDiscount, parcel, flags, identityMap);
                }
            }
            parcel.writeDouble(fees.lower_threshold_surcharge_limit);
            parcel.writeDouble(fees.lower_threshold_surcharge);
            parcel.writeDouble(fees.discount_code_amount);
            parcel.writeDouble(fees.commission_fee);
            parcel.writeString(fees.variation_fee_label);
            parcel.writeDouble(fees.variation_fee);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public OrderFees getParcel() {
        return orderFees$$0;
    }

    public static final Parcelable.Creator<OrderFees$$Parcelable> CREATOR = new Parcelable.Creator<OrderFees$$Parcelable>() {
        @Override
        public OrderFees$$Parcelable createFromParcel(Parcel parcel) {
            return new OrderFees$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public OrderFees$$Parcelable[] newArray(int size) {
            return new OrderFees$$Parcelable[size];
        }
    };

    public static OrderFees read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key means the object is still being built higher up in the same read,
            // which Parceler treats as a loop it cannot resolve.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            @SuppressWarnings("unchecked")
            OrderFees existingFees = (OrderFees) identityMap.get(identity);
            return existingFees;
        }
        // Registers the new instance under a reserved slot before reading its fields, so nested
        // reads that refer back to it get this same object.
        int reservation = identityMap.reserve();
        OrderFees fees = new OrderFees();
        identityMap.put(reservation, fees);
        fees.delivery_cost = parcel.readDouble();
        fees.cart_total = parcel.readDouble();
        int size;
        size = parcel.readInt();
        ArrayList<BrandPromotionDiscount> list;
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<BrandPromotionDiscount>(size);
            for (int i = 0; i < size; i++) {
                BrandPromotionDiscount brandPromotionDiscount;
                brandPromotionDiscount = BrandPromotionDiscount$$Parcelable.read(parcel, identityMap);
                list.add(brandPromotionDiscount);
            }
        }
        fees.brand_promo_details = list;
        fees.lower_threshold_surcharge_limit = parcel.readDouble();
        fees.lower_threshold_surcharge = parcel.readDouble();
        fees.discount_code_amount = parcel.readDouble();
        fees.commission_fee = parcel.readDouble();
        fees.variation_fee_label = parcel.readString();
        fees.variation_fee = parcel.readDouble();
        // Also stores the finished object under the key read from the parcel.
        identityMap.put(identity, fees);
        return fees;
    }

}
