/*
 * Binds the product list layout: an included app bar wrapped in AppBarBinding, a ViewAnimator
 * content switcher, a LifecycleRecyclerView list and a loading FrameLayout. Both inflate overloads
 * reach bind, which resolves app_bar, content_switcher, list and loading_frame in that order. The
 * first missing view aborts the build with its resource name. When all are present, the
 * constructor stores them as final fields.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.rallenex.design.view.LifecycleRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_product_list: a product list.
 */
public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * A ViewAnimator shows one of its children at a time, so this switcher selects which child is
   * visible; the children themselves come from the layout.
   */
  @NonNull
  public final ViewAnimator contentSwitcher;

  @NonNull
  public final LifecycleRecyclerView list;

  @NonNull
  public final FrameLayout loadingFrame;

  /**
   * Assigns fields without validation; bind is the path that ensures each argument was actually
   * found.
   */
  public FragmentProductListBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull ViewAnimator contentSwitcher, @NonNull LifecycleRecyclerView list, @NonNull FrameLayout loadingFrame) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentSwitcher = contentSwitcher;
    this.list = list;
    this.loadingFrame = loadingFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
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
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.content_switcher;
      ViewAnimator contentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (contentSwitcher == null) {
        break missingId;
      }

      id = R.id.list;
      // Declared as LifecycleRecyclerView, so a plain RecyclerView with id list would fail the
      // assignment with ClassCastException instead of giving null.
      LifecycleRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_frame;
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      return new FragmentProductListBinding(rootView, appBar, contentSwitcher, list, loadingFrame);
    }
    // For a layout missing loading_frame, the three earlier lookups succeed and id ends as
    // R.id.loading_frame, so the message ends in id/loading_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
