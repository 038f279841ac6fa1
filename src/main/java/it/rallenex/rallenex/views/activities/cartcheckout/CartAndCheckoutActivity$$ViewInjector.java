/*
 * ButterKnife-style injector that finds the required toolbar view in a CartAndCheckoutActivity
 * when the activity is injected and clears the field again on reset.
 */
package it.rallenex.rallenex.views.activities.cartcheckout;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class CartAndCheckoutActivity$$ViewInjector<T extends CartAndCheckoutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no R.id.toolbar, so a missing toolbar surfaces at
    // inject time.
    view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
