/*
 * Pairs a Cart with its CartMetadata.
 */
package it.rallenex.rallenex.models.cart;

import it.rallenex.rallenex.models.brandPromotion.Cart;

public class CartResponse {

    public final Cart object;
    public final CartMetadata metadata;

    public CartResponse(Cart object, CartMetadata metadata) {
        this.object = object;
        this.metadata = metadata;
    }

    /**
     * Takes only order_id from metadata, which must therefore be non-null; the metadata item list
     * is dropped.
     */
    public CartData toCartData(){
        return new CartData(object, metadata.order_id);
    }

}
