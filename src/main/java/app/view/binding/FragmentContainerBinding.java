package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several one-fragment container layouts (add credit card, verification code,
 * ...): the layout's root is the FragmentContainerView; variant tells which layout it was made
 * for.
 */
public final class FragmentContainerBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public final FragmentContainerView containerView;

  public final int variant;

  public FragmentContainerBinding(FragmentContainerView rootView,
      FragmentContainerView containerView, int variant) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.variant = variant;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }
}
