/*
 * Binds the product list fragment's toolbar, product RecyclerView, and sticky and footer
 * FrameLayouts from its inflated view, and releases them on unbind.
 */
package it.rallenex.rallenex.feature.product.list;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import it.rallenex.rallenex.R;

import butterknife.internal.Utils;

public final class ProductListFragment_ViewBinding implements Unbinder {
  public ProductListFragment target;

  /**
   * The source must be the inflated layout holding all four ids; the fragment's fields are
   * assigned in place, so they are ready as soon as this constructor returns.
   */
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productListView = Utils.findRequiredViewAsType(source, R.id.products, "field 'productListView'", RecyclerView.class);
    target.stickyContainer = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyContainer'", FrameLayout.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes a second unbind throw instead of silently
    // running again.
    this.target = null;

    target.toolbar = null;
    target.productListView = null;
    target.stickyContainer = null;
    target.footerContainer = null;
  }
}
