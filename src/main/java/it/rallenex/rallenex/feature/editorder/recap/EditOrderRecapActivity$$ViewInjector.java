/*
 * Binds the recap screen's views and its confirm button to an EditOrderRecapActivity. inject looks
 * up each view by id in the source, casts it to the field's type and stores it in the matching
 * field. It then wires the btnConfirm click to the activity's onClick. reset clears those fields
 * again.
 */
package it.rallenex.rallenex.feature.editorder.recap;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.views.customviews.RecapFeesView;

public class EditOrderRecapActivity$$ViewInjector<T extends it.rallenex.rallenex.feature.editorder.recap.EditOrderRecapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field if the id is not in the inflated
    // layout, and castView fails if the found view has another type, so a layout change shows up
    // at binding time rather than as a later NullPointerException.
    target.toolbarTitleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'"), R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.dayView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDay, "field 'dayView'"), R.id.tvDay, "field 'dayView'");
    target.addressView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'addressView'"), R.id.tvAddress, "field 'addressView'");
    target.paymentTypeView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPaymentType, "field 'paymentTypeView'"), R.id.tvPaymentType, "field 'paymentTypeView'");
    target.termsAndConditionsView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTermsAndConditions, "field 'termsAndConditionsView'"), R.id.tvTermsAndConditions, "field 'termsAndConditionsView'");
    target.feesView = (RecapFeesView) finder.castView(finder.findRequiredView(source, R.id.recap_fees, "field 'feesView'"), R.id.recap_fees, "field 'feesView'");
    target.loadingSwitcher = (ViewSwitcher) finder.castView(finder.findRequiredView(source, R.id.loading_switcher, "field 'loadingSwitcher'"), R.id.loading_switcher, "field 'loadingSwitcher'");
    View view;
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap on confirm does not
    // usually start two checkouts.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls every bound field so the activity stops referencing the old view hierarchy; the click
   * listener on btnConfirm is not touched here.
   */
  @Override public void reset(T target) {
    target.toolbarTitleView = null;
    target.toolbar = null;
    target.dayView = null;
    target.addressView = null;
    target.paymentTypeView = null;
    target.termsAndConditionsView = null;
    target.feesView = null;
    target.loadingSwitcher = null;
  }
}
