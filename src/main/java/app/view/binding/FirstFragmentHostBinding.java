/*
 * Wraps a FragmentContainerView root taken as the sole constructor argument. getRoot returns that
 * container, the binding's only view.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FirstFragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public FirstFragmentHostBinding(FragmentContainerView rootView) {
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
