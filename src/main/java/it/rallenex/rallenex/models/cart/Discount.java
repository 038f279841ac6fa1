/*
 * Wraps one DiscountValues in a field named object, with no logic.
 */
package it.rallenex.rallenex.models.cart;

public class Discount {

    public DiscountValues object;

}
