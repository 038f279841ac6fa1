/*
 * Plain fee breakdown for an order, including brand promotion discounts. The Parceler @Parcel
 * annotation pairs it with the OrderFees$$Parcelable wrapper used when an Order is parceled.
 */
package it.rallenex.rallenex.models.personalArea;

import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class OrderFees {

    public double delivery_cost;
    public double cart_total;
    public List<BrandPromotionDiscount> brand_promo_details;
    public double lower_threshold_surcharge_limit;
    public double lower_threshold_surcharge;
    public double discount_code_amount;
    public double commission_fee;
    public String variation_fee_label;
    public double variation_fee;
}
