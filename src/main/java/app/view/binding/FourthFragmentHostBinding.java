package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import Q2.a_2;

/**
 * Binding for a fragment host layout; getRoot always returns the FragmentContainerView given as
 * root.
 */
public final class FourthFragmentHostBinding implements a_2 {
  public final FragmentContainerView rootView;

  public FourthFragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView containerView) {
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
