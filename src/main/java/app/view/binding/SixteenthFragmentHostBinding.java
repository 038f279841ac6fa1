/*
 * Binds a layout whose root is a FragmentContainerView. The constructor keeps that root, and
 * getRoot hands the same container back.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class SixteenthFragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public SixteenthFragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView containerView) {
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
