/*
 * Immutable pair of a cart item list and an optional order id, both set once in the constructor.
 */
package it.rallenex.rallenex.models.cart;

import androidx.annotation.Nullable;

import java.util.List;

public class CartMetadata {

    public final List<ItemCart> cart;
    @Nullable public final String order_id;

    public CartMetadata(List<ItemCart> cart, @Nullable String order_id) {
        this.cart = cart;
        this.order_id = order_id;
    }
}
