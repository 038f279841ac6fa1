/*
 * Holds a FrameLayout root with two nested bindings, an app bar header and a footer binding, plus
 * a ContentLoadingProgressBar. getRoot returns the FrameLayout, while each nested binding exposes
 * its own root separately.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressHeaderBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppBarBinding header;

  public final CardFormBinding footer;

  public final ContentLoadingProgressBar progressBar;

  public ProgressHeaderBinding(FrameLayout rootView, AppBarBinding header, CardFormBinding footer,
      ContentLoadingProgressBar progressBar) {
    this.rootView=rootView;
    this.header=header;
    this.footer=footer;
    this.progressBar=progressBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
