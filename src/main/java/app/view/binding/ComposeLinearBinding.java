/*
 * Binds a LinearLayout-rooted layout to one ComposeView. getRoot returns the LinearLayout, and
 * callers reach the Compose host through the composeView field, which the constructor sets once.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeLinearBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ComposeView composeView;

  public ComposeLinearBinding(LinearLayout rootView, ComposeView composeView) {
    this.rootView=rootView;
    this.composeView=composeView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
