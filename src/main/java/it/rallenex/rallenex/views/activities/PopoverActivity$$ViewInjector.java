/*
 * Binds the three popover views from the inflated layout into PopoverActivity's fields and wires
 * the button to closeActivity; reset nulls those fields again.
 */
package it.rallenex.rallenex.views.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

public class PopoverActivity$$ViewInjector<T extends PopoverActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, quoting the description in its message, so a
    // layout lacking these views fails at inject time.
    view = finder.findRequiredView(source, R.id.popover_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.popover_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.popover_message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.popover_message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.popover_button, "field 'buttonView' and method 'closeActivity'");
    target.buttonView = finder.castView(view, R.id.popover_button, "field 'buttonView'");
    // The debouncing listener ignores further clicks until the first has been handled, so one
    // burst of taps runs closeActivity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeActivity();
        }
      });
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.messageView = null;
    target.buttonView = null;
  }
}
