/*
 * Immutable discount line from a cart reply: a promotion name and its amount, rebuilt by Parceler
 * through the annotated constructor.
 */
package it.rallenex.rallenex.models.brandPromotion;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class BrandPromotionDiscount {
  public final String name;
  public final double discount_amount;

  @ParcelConstructor
  public BrandPromotionDiscount(String name, double discount_amount) {
    this.name = name;
    this.discount_amount = discount_amount;
  }
}
