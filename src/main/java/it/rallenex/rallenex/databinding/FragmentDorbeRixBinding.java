/*
 * Wraps the fragment_dorbe_rix layout with a nested AppBarBinding for its app bar, plus a
 * FrameLayout and a LifecycleRecyclerView. inflate creates the tree and hands it to bind, which
 * resolves the three ids in order and wraps the app bar before looking further. It then builds the
 * holder, or throws naming the first missing id.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.rallenex.design.view.LifecycleRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_dorbe_rix: a shopping list's detail screen.
 */
public final class FragmentDorbeRixBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LifecycleRecyclerView list;

  public FragmentDorbeRixBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull FrameLayout frame, @NonNull LifecycleRecyclerView list) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.frame = frame;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDorbeRixBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attach, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDorbeRixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dorbe_rix, parent, false);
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
  public static FragmentDorbeRixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // app_bar is checked first, so a layout missing both frame and app_bar reports app_bar, and
      // AppBarBinding.bind is reached only when the app bar view exists.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.list;
      LifecycleRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentDorbeRixBinding(rootView, appBar, frame, list);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as one
    // ending in id/list when only list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
