/*
 * Binds a StoreFragment to its layout by resource ID, filling the fragment's fields with the
 * toolbar, the sticky and footer FrameLayouts, the title text and the product RecyclerView. Clicks
 * on the title call onTitleClick. unbind clears those fields and removes the title's listener, and
 * calling it twice throws IllegalStateException.
 */
package it.rallenex.rallenex.feature.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class StoreFragment_ViewBinding implements Unbinder {
  public StoreFragment target;

  public View titleClickView;

  public StoreFragment_ViewBinding(StoreFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stickyView = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyView'", FrameLayout.class);
    // The title is looked up once and used both as the typed field and as the click target, so one
    // ID serves both bindings.
    view = Utils.findRequiredView(source, R.id.title, "field 'titleView' and method 'onTitleClick'");
    target.titleView = Utils.castView(view, R.id.title, "field 'titleView'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick();
      }
    });
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerContainer'", FrameLayout.class);
    target.productListView = Utils.findRequiredViewAsType(source, R.id.products, "field 'productListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stickyView = null;
    target.titleView = null;
    target.footerContainer = null;
    target.productListView = null;

    // Removing the listener drops its captured reference to the fragment, which would otherwise
    // stay reachable from the title view.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
  }
}
