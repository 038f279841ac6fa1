/*
 * Wraps a FragmentContainerView root together with a variant number supplied by the caller.
 * getRoot switches on variant, yet case 0 and every other value return the same stored root. Any
 * int, including a negative one, is accepted.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FourthFragmentSwitchBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the instance stands for.
  public final int variant;

  public final FragmentContainerView rootView;

  public FourthFragmentSwitchBinding(FragmentContainerView rootView,
      FragmentContainerView containerView, int variant) {
    this.variant=variant;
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
