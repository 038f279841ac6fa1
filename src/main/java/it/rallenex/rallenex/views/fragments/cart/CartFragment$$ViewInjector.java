/*
 * Fills the view fields of a CartFragment from an inflated layout through ButterKnife's Finder,
 * and clears them again. inject looks up each of the fifteen ids in turn and assigns the matching
 * field; reset nulls exactly the same fifteen fields. The fields are only usable after inject has
 * run on the view that holds these ids.
 */
package it.rallenex.rallenex.views.fragments.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

/**
 * The type parameter lets one injector serve CartFragment and any subclass, since every field is
 * reached through the target.
 */
public class CartFragment$$ViewInjector<T extends CartFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required: if an id is absent from source, ButterKnife fails with the quoted
   * field description instead of leaving the field null. castView then converts the found View to
   * the field's declared type, so a layout widget of the wrong class also fails here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    view = finder.findRequiredView(source, R.id.rvCart, "field 'rvCart'");
    target.rvCart = finder.castView(view, R.id.rvCart, "field 'rvCart'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.fmTotal, "field 'fmTotal'");
    target.fmTotal = finder.castView(view, R.id.fmTotal, "field 'fmTotal'");
    view = finder.findRequiredView(source, R.id.btNext_fromCart, "field 'btNext_fromCart'");
    target.btNext_fromCart =
        finder.castView(view, R.id.btNext_fromCart, "field 'btNext_fromCart'");
    view = finder.findRequiredView(source, R.id.btRecupera, "field 'btRecupera'");
    target.btRecupera = finder.castView(view, R.id.btRecupera, "field 'btRecupera'");
    view = finder.findRequiredView(source, R.id.llCartEmpty, "field 'llCartEmpty'");
    target.llCartEmpty = finder.castView(view, R.id.llCartEmpty, "field 'llCartEmpty'");
    view = finder.findRequiredView(source, R.id.tvNoDeveliveryCost, "field 'tvNoDeveliveryCost'");
    target.tvNoDeveliveryCost =
        finder.castView(view, R.id.tvNoDeveliveryCost, "field 'tvNoDeveliveryCost'");
    view = finder.findRequiredView(source, R.id.tvTotalDiscounted, "field 'tvTotalDiscounted'");
    target.tvTotalDiscounted =
        finder.castView(view, R.id.tvTotalDiscounted, "field 'tvTotalDiscounted'");
    view = finder.findRequiredView(source, R.id.rlRowTotal, "field 'rlRowTotal'");
    target.rlRowTotal = finder.castView(view, R.id.rlRowTotal, "field 'rlRowTotal'");
    view = finder.findRequiredView(source, R.id.surchargeContainer, "field 'surchargeContainer'");
    target.surchargeContainer =
        finder.castView(view, R.id.surchargeContainer, "field 'surchargeContainer'");
    view = finder.findRequiredView(source, R.id.surchargeLabel, "field 'surchargeLabel'");
    target.surchargeLabel = finder.castView(view, R.id.surchargeLabel, "field 'surchargeLabel'");
    view = finder.findRequiredView(source, R.id.tvTotalSurcharge, "field 'tvTotalSurcharge'");
    target.tvTotalSurcharge =
        finder.castView(view, R.id.tvTotalSurcharge, "field 'tvTotalSurcharge'");
    // The resource id brand_promotions_container and the field brandPromotionsContainer are named
    // differently, so the description quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.brand_promotions_container,
            "field 'brandPromotionsContainer'");
    target.brandPromotionsContainer =
        finder.castView(view, R.id.brand_promotions_container, "field 'brandPromotionsContainer'");
    view = finder.findRequiredView(source, R.id.rlInfoCart, "field 'rlInfoCart'");
    target.rlInfoCart = finder.castView(view, R.id.rlInfoCart, "field 'rlInfoCart'");
    view = finder.findRequiredView(source, R.id.ivShadow, "field 'ivShadow'");
    target.ivShadow = finder.castView(view, R.id.ivShadow, "field 'ivShadow'");
  }

  /**
   * Drops every reference set by inject so the fragment stops holding the old views; any field
   * must be reinjected before it is used again.
   */
  @Override public void reset(T target) {
    target.rvCart = null;
    target.tvEmpty = null;
    target.fmTotal = null;
    target.btNext_fromCart = null;
    target.btRecupera = null;
    target.llCartEmpty = null;
    target.tvNoDeveliveryCost = null;
    target.tvTotalDiscounted = null;
    target.rlRowTotal = null;
    target.surchargeContainer = null;
    target.surchargeLabel = null;
    target.tvTotalSurcharge = null;
    target.brandPromotionsContainer = null;
    target.rlInfoCart = null;
    target.ivShadow = null;
  }
}
