/*
 * Holds typed references to the view_cart_app_bar layout: a header frame and a toolbar. Inflation
 * ends in bind, which requires header and then toolbar, and throws with the resource name of the
 * missing one.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout view_cart_app_bar: the cart's app bar: a toolbar over a header frame (included as appBar).
 */
public final class ViewCartAppBarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; as the root of an include, it is also the view a containing layout
   * finds under its own include ID.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final Toolbar toolbar;

  public ViewCartAppBarBinding(@NonNull View rootView, @NonNull FrameLayout header, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; attaching is the separate
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cart_app_bar, parent, false);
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
  public static ViewCartAppBarBinding bind(@NonNull View rootView) {
    // Set before each lookup. If header is present but toolbar is not, id equals R.id.toolbar when
    // the exception message is built.
    int id;
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children were found; rootView is stored without any type check.
      return new ViewCartAppBarBinding(rootView, header, toolbar);
    }
    // Resolves the failing ID into package:id/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
