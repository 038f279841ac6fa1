/*
 * Response body for adding to a cart: cart metadata, plus the products just added, the full cart
 * contents and the count added.
 */
package it.rallenex.rallenex.models.personalArea;

import it.rallenex.rallenex.models.cart.CartMetadata;
import it.rallenex.rallenex.models.market.Product;

import java.util.List;

public class AddToCartResponse {

    public CartMetadata metadata;
    public Items object;

    static public class Items{
        public List<Product> items_added;
        public List<Product> items_cart;
        public int items_added_count;
    }

}
