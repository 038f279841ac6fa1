/*
 * Pairs a Cart with an optional order id, and Parceler rebuilds it through the constructor.
 */
package it.rallenex.rallenex.models.cart;

import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.brandPromotion.Cart;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class CartData {

    public Cart cart;
    @Nullable public String orderId;

    @ParcelConstructor
    public CartData(Cart cart, @Nullable String orderId) {
        this.cart = cart;
        this.orderId = orderId;
    }

    /**
     * True only for a non-null, non-empty id: "" gives false, "42" gives true.
     */
    public boolean isModifyingAnOrder() {
        return orderId != null && !orderId.isEmpty();
    }
}
