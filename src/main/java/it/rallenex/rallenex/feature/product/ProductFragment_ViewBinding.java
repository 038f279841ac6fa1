/*
 * Binds a product screen's toolbar, details list and two frame containers into the fragment.
 * unbind, callable once, nulls them again. No clicks are wired, so only the target reference is
 * held.
 */
package it.rallenex.rallenex.feature.product;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class ProductFragment_ViewBinding implements Unbinder {
  public ProductFragment target;

  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // Any missing id or mismatched type throws here, with the quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productDetailsListView = Utils.findRequiredViewAsType(source, R.id.product_details, "field 'productDetailsListView'", RecyclerView.class);
    target.stickyContainer = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyContainer'", FrameLayout.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment release its views after unbinding.
    target.toolbar = null;
    target.productDetailsListView = null;
    target.stickyContainer = null;
    target.footerContainer = null;
  }
}
