/*
 * Binds a FrameLayout-rooted layout to a single ComposeView field. getRoot returns the
 * FrameLayout, while callers reach the Compose host through composeView.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ComposeView composeView;

  public ComposeFrameBinding(FrameLayout rootView, ComposeView composeView) {
    this.rootView=rootView;
    this.composeView=composeView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
