/*
 * Binds a layout whose only exposed view is its FragmentContainerView root. The constructor stores
 * it, and getRoot returns it.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FifthFragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public FifthFragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView containerView) {
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
