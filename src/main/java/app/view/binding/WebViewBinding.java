/*
 * Binds a FrameLayout-rooted layout to its WebView. getRoot returns the FrameLayout, and webView
 * is the field callers use to load and control web content.
 */
package app.view.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final WebView webView;

  public WebViewBinding(FrameLayout rootView, WebView webView) {
    this.rootView=rootView;
    this.webView=webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
