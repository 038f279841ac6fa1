/*
 * Plain @Parcel data holder with monetary doubles, a long timestamp and a list of Availability
 * entries, copied field by field by its wrapper.
 */
package it.rallenex.rallenex.models.checkout;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Availabilities {
    public double cart_total_overcharge_base;
    public long server_timestamp;
    public List<Availability> data;
    public double cart_total;
    public double brand_promo_discounts;
    public double cart_total_overcharge;
    public double delivery_cost_fixed_base;
    public double commission;
    public double delivery_cost_fixed_original;
    public double cart_total_base;
}
