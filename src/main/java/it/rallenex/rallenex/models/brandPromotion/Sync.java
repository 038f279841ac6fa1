/*
 * Holds the BrandPromotionDiscount list found under the "brand_promo" JSON key, and is marked for
 * Parceler.
 */
package it.rallenex.rallenex.models.brandPromotion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class Sync {

    @SerializedName("brand_promo")
    public final List<BrandPromotionDiscount> brandPromotionDiscounts;

    /**
     * Parceler rebuilds instances through this constructor, which stores the list, null included,
     * as given.
     */
    @ParcelConstructor
    public Sync(List<BrandPromotionDiscount> brandPromotionDiscounts) {
        this.brandPromotionDiscounts = brandPromotionDiscounts;
    }
}
