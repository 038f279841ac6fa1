/*
 * Cart contents from the server, with products under the JSON key "list" and brand promotion
 * discounts under "brand_promo".
 */
package it.rallenex.rallenex.models.brandPromotion;

import com.google.gson.annotations.SerializedName;

import it.rallenex.rallenex.models.cart.ItemCart;
import it.rallenex.rallenex.models.market.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Cart {
  @SerializedName("list")
  public List<Product> products;
  @SerializedName("brand_promo")
  public List<BrandPromotionDiscount> discounts;

  /**
   * Builds one ItemCart per product, in list order, from its id, quantity, replaceable flag and
   * note; products must be non-null, or this throws NullPointerException.
   */
  public List<ItemCart> asCartItems() {
    List<ItemCart> cartItems = new ArrayList<>(this.products.size());
    for (Product product : this.products) {
      ItemCart cartItem = new ItemCart(product.id, product.quantity, product.replaceable, product.note);
      // Attributes are copied into a new HashMap, so later edits to the cart item's map do not
      // reach the product's map.
      if (product.attributes != null) {
        cartItem.attributes = new HashMap<>(product.attributes);
      }
      cartItems.add(cartItem);
    }
    return cartItems;
  }
}
