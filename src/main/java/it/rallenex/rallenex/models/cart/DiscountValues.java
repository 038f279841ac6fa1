/*
 * Plain holder of a discount code, an expire_at string and several double amounts for cart totals,
 * products and delivery cost.
 */
package it.rallenex.rallenex.models.cart;

public class DiscountValues {

    public String code;
    public double cart_total;
    public double cart_total_base;
    public double cart_total_overcharge;
    public double cart_total_overcharge_base;
    public double products_min;
    public double products_fixed;
    public double products_percentage;
    public double delivery_cost;
    public String expire_at;
}
