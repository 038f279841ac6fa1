/*
 * Binds a StoreListFragment to its store list and two frame containers found under a source view,
 * and unbind clears those fields again. Unlike the categories binding, it sets up no click
 * handling and keeps no view of its own.
 */
package it.rallenex.rallenex.feature.store.list;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class StoreListFragment_ViewBinding implements Unbinder {
  public StoreListFragment target;

  public StoreListFragment_ViewBinding(StoreListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or of the wrong type, naming the field in
    // the message.
    target.storeListView = Utils.findRequiredViewAsType(source, R.id.stores, "field 'storeListView'", RecyclerView.class);
    target.stickyContainer = Utils.findRequiredViewAsType(source, R.id.sticky, "field 'stickyContainer'", FrameLayout.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat unbind throw above.
    this.target = null;

    target.storeListView = null;
    target.stickyContainer = null;
    target.footerContainer = null;
  }
}
