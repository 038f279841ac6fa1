/*
 * Wraps a FragmentContainerView root and records in variant which of two constructors built it.
 * getRoot switches on variant, but case 0 and the default branch both return the stored root.
 * Either constructor therefore gives the same getRoot result.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FifthFragmentSwitchBinding implements ViewBinding {
  // 0 when built from the root alone, 1 when built with the container view too.
  public final int variant;

  public final FragmentContainerView rootView;

  public FifthFragmentSwitchBinding(FragmentContainerView rootView) {
    this.variant=0;
    this.rootView=rootView;
  }

  public FifthFragmentSwitchBinding(FragmentContainerView rootView,
      FragmentContainerView containerView) {
    this.variant=1;
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
