/*
 * Fills a cart alert fragment's icon, title, message and confirm button fields and routes confirm
 * clicks to onConfirmButtonClicked. unbind may run once: it clears the four fields and detaches
 * the listener.
 */
package it.rallenex.rallenex.feature.cart.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class CartAlertFragment_ViewBinding implements Unbinder {
  public CartAlertFragment target;

  /**
   * Kept so unbind can still reach the confirm view after target.confirmButton has been nulled.
   */
  public View confirmView;

  public CartAlertFragment_ViewBinding(final CartAlertFragment target, View source) {
    this.target = target;

    View view;
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // Looked up once as a View, then castView checks that it is an S24Button. The field and the
    // listener both use that one instance.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmButtonClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirm, "field 'confirmButton'", S24Button.class);
    confirmView = view;
    // Debounced, so repeat taps before the next main-thread post are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CartAlertFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.titleView = null;
    target.messageView = null;
    target.confirmButton = null;

    // Detaching breaks the listener's reference back to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
