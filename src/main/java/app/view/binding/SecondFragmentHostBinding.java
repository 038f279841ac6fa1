/*
 * Wraps a FragmentContainerView root given as the only constructor argument. getRoot returns it,
 * as the sole view held.
 */
package app.view.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class SecondFragmentHostBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public SecondFragmentHostBinding(FragmentContainerView rootView) {
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
