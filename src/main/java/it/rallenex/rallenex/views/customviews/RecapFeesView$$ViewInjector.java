/*
 * Binds the views of the recap_fees layout to the fields of a RecapFeesView and clears them again.
 * inject resolves each view id against the source through the ButterKnife finder and assigns it to
 * the matching field, casting it when the field is a narrower type than View; reset sets every one
 * of those fields back to null. RecapFeesView.init calls ButterKnife.inject after inflating its
 * layout, and ButterKnife reaches this injector from there, so every id listed here has to exist
 * in that layout.
 */
package it.rallenex.rallenex.views.customviews;

import android.view.View;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class RecapFeesView$$ViewInjector<T extends RecapFeesView> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops injection with an error that quotes
   * the field description passed as the third argument, and the fields after it are left
   * unassigned. Assignment order is otherwise free, since each pair of lines only touches its own
   * field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Container fields are declared as plain View, so the found view is stored directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.overcharge_container, "field 'overchargeContainer'");
    target.overchargeContainer = view;
    view = finder.findRequiredView(source, R.id.tvOvercharge, "field 'overchargeText'");
    // castView converts the found View to the field's declared type, here TextView; a layout
    // element of another type fails at this point with the same field description.
    target.overchargeText = finder.castView(view, R.id.tvOvercharge, "field 'overchargeText'");
    view = finder.findRequiredView(source, R.id.tvCartTotal, "field 'tvCartTotal'");
    target.tvCartTotal = finder.castView(view, R.id.tvCartTotal, "field 'tvCartTotal'");
    view = finder.findRequiredView(source, R.id.surchargeContainer, "field 'surchargeContainer'");
    target.surchargeContainer = view;
    view = finder.findRequiredView(source, R.id.tvSurchargeLabel, "field 'tvSurchargeLabel'");
    target.tvSurchargeLabel = finder.castView(view, R.id.tvSurchargeLabel, "field 'tvSurchargeLabel'");
    view = finder.findRequiredView(source, R.id.tvSurchargeTotal, "field 'tvSurchargeTotal'");
    target.tvSurchargeTotal = finder.castView(view, R.id.tvSurchargeTotal, "field 'tvSurchargeTotal'");
    view = finder.findRequiredView(source, R.id.tvShippingFullTotal, "field 'tvShippingFullTotal'");
    target.tvShippingFullTotal = finder.castView(view, R.id.tvShippingFullTotal, "field 'tvShippingFullTotal'");
    view = finder.findRequiredView(source, R.id.tvShippingTotal, "field 'tvShippingTotal'");
    target.tvShippingTotal = finder.castView(view, R.id.tvShippingTotal, "field 'tvShippingTotal'");
    view = finder.findRequiredView(source, R.id.variationContainer, "field 'variationContainer'");
    target.variationContainer = view;
    view = finder.findRequiredView(source, R.id.tvVariationLabel, "field 'tvVariationLabel'");
    target.tvVariationLabel = finder.castView(view, R.id.tvVariationLabel, "field 'tvVariationLabel'");
    view = finder.findRequiredView(source, R.id.tvVariationTotal, "field 'tvVariationTotal'");
    target.tvVariationTotal = finder.castView(view, R.id.tvVariationTotal, "field 'tvVariationTotal'");
    view = finder.findRequiredView(source, R.id.commissionContainer, "field 'commissionContainer'");
    target.commissionContainer = view;
    view = finder.findRequiredView(source, R.id.tvCommissionTotal, "field 'tvCommissionTotal'");
    target.tvCommissionTotal = finder.castView(view, R.id.tvCommissionTotal, "field 'tvCommissionTotal'");
    view = finder.findRequiredView(source, R.id.brand_promotion_container, "field 'brandPromotionContainer'");
    // Cast to ViewGroup because RecapFeesView clears this container and adds inflated promotion
    // rows to it.
    target.brandPromotionContainer = finder.castView(view, R.id.brand_promotion_container, "field 'brandPromotionContainer'");
    view = finder.findRequiredView(source, R.id.discountContainer, "field 'discountContainer'");
    target.discountContainer = view;
    view = finder.findRequiredView(source, R.id.tvDiscountLabel, "field 'tvDiscountLabel'");
    target.tvDiscountLabel = finder.castView(view, R.id.tvDiscountLabel, "field 'tvDiscountLabel'");
    view = finder.findRequiredView(source, R.id.tvDiscountTotal, "field 'tvDiscountTotal'");
    target.tvDiscountTotal = finder.castView(view, R.id.tvDiscountTotal, "field 'tvDiscountTotal'");
    view = finder.findRequiredView(source, R.id.totalContainer, "field 'totalContainer'");
    target.totalContainer = view;
    view = finder.findRequiredView(source, R.id.tvTotalLabel, "field 'tvTotalLabel'");
    target.tvTotalLabel = finder.castView(view, R.id.tvTotalLabel, "field 'tvTotalLabel'");
    view = finder.findRequiredView(source, R.id.tvFullTotal, "field 'tvFullTotal'");
    target.tvFullTotal = finder.castView(view, R.id.tvFullTotal, "field 'tvFullTotal'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
  }

  /**
   * Nulls every field set by inject, so the target no longer holds references to the layout's
   * views; after this, any bind method on the view would hit null fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.overchargeContainer = null;
    target.overchargeText = null;
    target.tvCartTotal = null;
    target.surchargeContainer = null;
    target.tvSurchargeLabel = null;
    target.tvSurchargeTotal = null;
    target.tvShippingFullTotal = null;
    target.tvShippingTotal = null;
    target.variationContainer = null;
    target.tvVariationLabel = null;
    target.tvVariationTotal = null;
    target.commissionContainer = null;
    target.tvCommissionTotal = null;
    target.brandPromotionContainer = null;
    target.discountContainer = null;
    target.tvDiscountLabel = null;
    target.tvDiscountTotal = null;
    target.totalContainer = null;
    target.tvTotalLabel = null;
    target.tvFullTotal = null;
    target.tvTotal = null;
  }
}
