/*
 * Attaches a click listener to the confirm button in the footer view that calls the holder's
 * onClick; the debouncing listener ignores clicks that follow one another too closely. Reset
 * clears nothing because no view fields are kept.
 */
package it.rallenex.rallenex.feature.editorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

public class UnavailableProductsAdapter$FooterButtonHolder$$ViewInjector<T extends UnavailableProductsAdapter.FooterButtonHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
  }
}
