/*
 * Binds the payment web screen's toolbar and WebView into CheckoutPaymentWebFragment with no
 * listeners, and clears both fields on unbind.
 */
package it.rallenex.rallenex.feature.checkout.payment;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class CheckoutPaymentWebFragment_ViewBinding implements Unbinder {
  public CheckoutPaymentWebFragment target;

  public CheckoutPaymentWebFragment_ViewBinding(CheckoutPaymentWebFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or its view is not of the requested
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CheckoutPaymentWebFragment target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
