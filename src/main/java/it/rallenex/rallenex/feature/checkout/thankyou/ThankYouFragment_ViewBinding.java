/*
 * Wires a ThankYouFragment to its layout: the constructor looks up the toolbar, the RecyclerView
 * list and the footer FrameLayout under source and stores them on the fragment. unbind() nulls
 * them again, so the fragment holds no views once its layout is gone, and it may run only once per
 * binding.
 */
package it.rallenex.rallenex.feature.checkout.thankyou;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class ThankYouFragment_ViewBinding implements Unbinder {
  public ThankYouFragment target;

  public ThankYouFragment_ViewBinding(ThankYouFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.thankYouListView = Utils.findRequiredViewAsType(source, R.id.thank_you, "field 'thankYouListView'", RecyclerView.class);
    target.footerContainer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ThankYouFragment target = this.target;
    // A second unbind() finds target already null and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.thankYouListView = null;
    target.footerContainer = null;
  }
}
