package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import Q2.a_2;

/**
 * Fragment host binding; the FragmentContainerView passed as root is what getRoot hands back.
 */
public final class SixteenthFragmentHostBinding implements a_2 {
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
