/*
 * Binds the profile layout's root with four children: a ContentLoadingProgressBar, a RecyclerView
 * of menu items, a pager FrameLayout and a Toolbar. Both inflate overloads hand the new root to
 * bind. bind resolves checker_loading, menu_items, pager_frame and toolbar in that order and
 * throws on the first one missing. No nested bindings are involved, so every field is a view found
 * directly under the root.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_profile: the profile screen.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContentLoadingProgressBar checkerLoading;

  @NonNull
  public final RecyclerView menuItems;

  @NonNull
  public final FrameLayout pagerFrame;

  /**
   * An appcompat Toolbar, not the platform one; the view in the layout must be this class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  public FragmentProfileBinding(@NonNull View rootView, @NonNull ContentLoadingProgressBar checkerLoading, @NonNull RecyclerView menuItems, @NonNull FrameLayout pagerFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkerLoading = checkerLoading;
    this.menuItems = menuItems;
    this.pagerFrame = pagerFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true. The explicit addView attaches
    // it afterwards, and a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one not found stops the search and is reported by resource
   * name.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checker_loading;
      ContentLoadingProgressBar checkerLoading = ViewBindings.findChildViewById(rootView, id);
      if (checkerLoading == null) {
        break missingId;
      }

      id = R.id.menu_items;
      RecyclerView menuItems = ViewBindings.findChildViewById(rootView, id);
      if (menuItems == null) {
        break missingId;
      }

      id = R.id.pager_frame;
      FrameLayout pagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (pagerFrame == null) {
        break missingId;
      }

      // Checked last, so a missing toolbar is reported only when the three views before it exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentProfileBinding(rootView, checkerLoading, menuItems, pagerFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
