/*
 * Stands for a FragmentContainerView-rooted layout. The constructor stores the root in a final
 * field, and getRoot returns it to callers.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class SeventeenthFragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public SeventeenthFragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView containerView) {
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
