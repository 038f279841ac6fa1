package app.view.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ModeSwitchHolder implements ViewBinding {
  // Tells which layout this instance stands for: 0 has a RelativeLayout root,
  // any other value a FragmentContainerView root.
  public final int variant;

  public final ViewGroup rootView;

  public ModeSwitchHolder(ViewGroup rootView, FrameLayout frameLayout, int variant) {
    this.variant=variant;
    this.rootView=rootView;
  }

  @Override
  public final View getRoot() {
    // The cast checks the stored root against the variant, so a mismatch throws ClassCastException
    // instead of returning the wrong view type.
    switch (variant) {
      case 0:
        return (RelativeLayout) rootView;
      default:
        return (FragmentContainerView) rootView;
    }
  }
}
