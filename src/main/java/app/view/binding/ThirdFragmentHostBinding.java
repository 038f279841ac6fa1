/*
 * Wraps a FragmentContainerView-rooted layout. The root is stored by the constructor, and getRoot
 * hands that same container back.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ThirdFragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public ThirdFragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView containerView) {
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
