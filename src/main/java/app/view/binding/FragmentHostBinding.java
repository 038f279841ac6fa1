package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout whose root is a single FragmentContainerView (the fragment host layouts
 * that wrap one fragment: payment web, picking confirm, order claims, ...).
 */
public final class FragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public final FragmentContainerView containerView;

  public FragmentHostBinding(FragmentContainerView rootView,
      FragmentContainerView containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  /** Binds a layout whose root view is the FragmentContainerView itself. */
  public static FragmentHostBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FragmentContainerView containerView = (FragmentContainerView) rootView;
    return new FragmentHostBinding(containerView, containerView);
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }
}
