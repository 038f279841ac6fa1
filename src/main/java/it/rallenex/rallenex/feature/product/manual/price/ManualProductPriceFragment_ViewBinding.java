/*
 * Binds the manual product price fragment's title, message and content container views, and nulls
 * them again on unbind.
 */
package it.rallenex.rallenex.feature.product.manual.price;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import it.rallenex.rallenex.R;

import butterknife.internal.Utils;

public final class ManualProductPriceFragment_ViewBinding implements Unbinder {
  public ManualProductPriceFragment target;

  public ManualProductPriceFragment_ViewBinding(ManualProductPriceFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // content_container must be a LinearLayout; any other view type at that id makes binding throw
    // with an error naming contentContainer.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManualProductPriceFragment target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.messageView = null;
    target.contentContainer = null;
  }
}
