/*
 * Finds the cart screen's toolbar, list and two frame containers and stores them on the fragment.
 * unbind, allowed once, sets those four fields back to null. No click listeners are attached, so
 * no views are held here.
 */
package it.rallenex.rallenex.feature.cart;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class CartFragment_ViewBinding implements Unbinder {
  public CartFragment target;

  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field from the quoted text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cartListView = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cartListView'", RecyclerView.class);
    target.stickyContainer = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyContainer'", FrameLayout.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cartListView = null;
    target.stickyContainer = null;
    target.footerContainer = null;
  }
}
