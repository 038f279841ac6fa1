/*
 * Wraps the root of view_skeleton without looking up any children, so bind accepts any view and
 * never throws. The store-list binding creates it through bind for each include of this layout it
 * finds.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout view_skeleton: a skeleton placeholder shown while a list loads (included as storesSkeleton/storesSkeletonProducts).
 */
public final class ViewSkeletonBinding implements ViewBinding {
  /**
   * The only state held; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;


  public ViewSkeletonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflation, so the parent only supplies layout params; the addView
    // below attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkeletonBinding bind(@NonNull View rootView) {
    // No ID checks happen here, since the wrapper has no child fields; the view passed in is never
    // verified to come from view_skeleton.
    return new ViewSkeletonBinding(rootView);
  }
}
