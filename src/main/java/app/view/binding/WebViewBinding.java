package app.view.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import Q2.a_2;

/**
 * Binding for a FrameLayout root holding one WebView; getRoot returns the frame.
 */
public final class WebViewBinding implements a_2 {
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
