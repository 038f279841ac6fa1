/*
 * Plain quantity snapshot of a brand promotion: the minimum, the required item quantity and the
 * two in-cart counts, all non-null ints unlike BrandPromotion's nullable ones. Parceler rebuilds
 * it through the annotated constructor.
 */
package it.rallenex.rallenex.models.brandPromotion;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class BrandPromotionSummary {
  public int minimum_quantity;
  public int required_item_quantity;
  public int in_cart_quantity;
  public int required_item_in_cart_quantity;

  @ParcelConstructor
  public BrandPromotionSummary(int minimum_quantity, int required_item_quantity,
    int in_cart_quantity, int required_item_in_cart_quantity) {
    this.minimum_quantity = minimum_quantity;
    this.required_item_quantity = required_item_quantity;
    this.in_cart_quantity = in_cart_quantity;
    this.required_item_in_cart_quantity = required_item_in_cart_quantity;
  }
}
