/*
 * Models a brand promotion and computes how far the cart has come toward its quantity goal.
 * Descriptive fields are final, while the four quantity fields change in place through the
 * setters, or updateInCartQuantity returns a copy with new cart counts. The progress methods build
 * on each other: in-cart progress is capped at the minimum, required-item progress is capped at
 * its own quantity and counted inside the minimum, and generic items fill the rest. Parceler
 * rebuilds instances through the annotated constructor.
 */
package it.rallenex.rallenex.models.brandPromotion;

import androidx.annotation.Nullable;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class BrandPromotion {
  public final String id;
  public final String name;
  public final String description;
  public final String suggestion;
  public final String disclaimer;
  public final double discount_amount;
  public final String brand_unit_name;
  public final String required_item_id;
  public final String required_item_name;
  public final String background_color;
  public final String foreground_color;
  public final String url_thumbnail;
  public final String link_url;
  public final String link_text;
  /**
   * details is kept by reference; copies made by updateInCartQuantity share the same list.
   */
  public final List<Product> details;

  // Mutable
  public int minimum_quantity;
  /**
   * Null here means no required quantity is set, and hasRequiredItem then reports false.
   */
  @Nullable
  public Integer required_item_quantity;
  public int in_cart_quantity;
  @Nullable
  public Integer required_item_in_cart_quantity;

  /**
   * The wrapper's read passes values positionally in this parameter order, so the two must stay in
   * step.
   */
  @ParcelConstructor
  public BrandPromotion(String id, String name, String description, String suggestion,
    String disclaimer, double discount_amount, String brand_unit_name, String required_item_id,
    String required_item_name, int minimum_quantity, @Nullable Integer required_item_quantity,
    int in_cart_quantity, @Nullable Integer required_item_in_cart_quantity, String background_color,
    String foreground_color, String url_thumbnail, String link_url, String link_text,
    List<Product> details) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.suggestion = suggestion;
    this.disclaimer = disclaimer;
    this.discount_amount = discount_amount;
    this.brand_unit_name = brand_unit_name;
    this.required_item_id = required_item_id;
    this.required_item_name = required_item_name;
    this.minimum_quantity = minimum_quantity;
    this.required_item_quantity = required_item_quantity;
    this.in_cart_quantity = in_cart_quantity;
    this.required_item_in_cart_quantity = required_item_in_cart_quantity;
    this.background_color = background_color;
    this.foreground_color = foreground_color;
    this.url_thumbnail = url_thumbnail;
    this.link_url = link_url;
    this.link_text = link_text;
    this.details = details;
  }

  /**
   * Returns a new instance with only the two cart quantities replaced; this object is left
   * unchanged, and both instances share the details list.
   */
  public BrandPromotion updateInCartQuantity(int inCartQuantity,
    @Nullable Integer requiredItemInCartQuantity) {
    return new BrandPromotion(this.id, this.name, this.description, this.suggestion,
      this.disclaimer, this.discount_amount, this.brand_unit_name, this.required_item_id,
      this.required_item_name, this.minimum_quantity, this.required_item_quantity,
      inCartQuantity, requiredItemInCartQuantity, this.background_color, this.foreground_color,
      this.url_thumbnail, this.link_url, this.link_text, this.details);
  }

  /**
   * A required item counts only with an id and a positive quantity; a quantity of 0 or null turns
   * off all the required-item logic below.
   */
  public boolean hasRequiredItem() {
    return this.required_item_id != null
      && this.required_item_quantity != null
      && this.required_item_quantity > 0;
  }

  /**
   * Uses only the product's own brand_promo and none of this object's fields; a product without
   * brand_promo gives false, and a null item_id with brand_promo set throws NullPointerException.
   */
  public boolean isRequiredItem(Product product) {
    return product.brand_promo != null && product.item_id.equals(product.brand_promo.required_item_id);
  }

  /**
   * Items beyond the minimum do not count: with a minimum of 5 and 7 in the cart, the progress is
   * 5.
   */
  public int getInCartProgress() {
    return Math.min(this.in_cart_quantity, this.minimum_quantity);
  }

  /**
   * When a required item exists, required_item_in_cart_quantity must be non-null, since Math.min
   * unboxes it; a required quantity of 2 with 3 in the cart gives 2.
   */
  public int getRequiredItemInCartProgress() {
    return hasRequiredItem()
      ? Math.min(this.required_item_in_cart_quantity, this.required_item_quantity)
      : 0;
  }

  /**
   * Never negative, because in-cart progress is capped at the minimum: a minimum of 5 with 4 in
   * the cart gives 1.
   */
  public int getMissingItemsCount() {
    return this.minimum_quantity - getInCartProgress();
  }

  public int getMissingRequiredItemsCount() {
    return hasRequiredItem() ? this.required_item_quantity - getRequiredItemInCartProgress() : 0;
  }

  /**
   * Subtracts the capped required-item count from the capped cart count: 4 in the cart with 2
   * required items counted gives 2.
   */
  public int getGenericItemProgress() {
    return getInCartProgress() - (hasRequiredItem() ? getRequiredItemInCartProgress() : 0);
  }

  /**
   * The share of the minimum left for other items: a minimum of 5 with a required quantity of 2
   * gives 3.
   */
  public int getGenericItemProgressGoal() {
    return this.minimum_quantity - (hasRequiredItem() ? this.required_item_quantity : 0);
  }

  public int getProgressGoal() {
    // minimum, if required_item the minimum is concurrent
    return this.minimum_quantity;
  }

  /**
   * Capping generic items at their goal keeps surplus generic items from standing in for missing
   * required ones: with minimum 5, required 2, 4 in the cart and 3 required in the cart, progress
   * is min(2, 3) + 2 = 4.
   */
  public int getProgress() {
    return Math.min(getGenericItemProgress(), getGenericItemProgressGoal())
      + getRequiredItemInCartProgress();
  }

  /**
   * In the same example, 4 against a goal of 5 means the goal is not yet reached.
   */
  public boolean isGoalReached() {
    return getProgress() >= getProgressGoal();
  }

  public boolean isGenericItemGoalReached() {
    return getGenericItemProgress() >= getGenericItemProgressGoal();
  }

  /**
   * Always true when there is no required item.
   */
  public boolean isRequiredItemGoalReached() {
    return !hasRequiredItem() || getRequiredItemInCartProgress() >= this.required_item_quantity;
  }

  /**
   * The setters change this instance in place, unlike updateInCartQuantity, so every holder of the
   * reference sees the new values.
   */
  public void setMinimumQuantity(int minimum_quantity) {
    this.minimum_quantity = minimum_quantity;
  }

  public void setRequiredItemInCartQuantity(Integer required_item_in_cart_quantity) {
    this.required_item_in_cart_quantity = required_item_in_cart_quantity;
  }

  public void setInCartQuantity(int in_cart_quantity) {
    this.in_cart_quantity = in_cart_quantity;
  }

  public void setRequiredItemQuantity(Integer required_item_quantity) {
    this.required_item_quantity = required_item_quantity;
  }
}
