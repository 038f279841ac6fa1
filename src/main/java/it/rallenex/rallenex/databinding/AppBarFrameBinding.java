/*
 * Wraps an inflated app_bar_frame tree with typed references to its frame and toolbar children.
 * inflate creates the tree and passes it to bind, which finds each child by id or throws. The
 * constructor only stores what it is given.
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
 * View binding of layout app_bar_frame: an app bar with a toolbar and a side frame (included as toolbarLayout).
 */
public final class AppBarFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Toolbar toolbar;

  public AppBarFrameBinding(@NonNull View rootView, @NonNull FrameLayout frame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.frame = frame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent but without attaching, so the root still gets layout params from
    // parent; attaching is a separate addView, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.app_bar_frame, parent, false);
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
  public static AppBarFrameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the child being looked for,
    // so the message below names it; frame is checked before toolbar.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarFrameBinding(rootView, frame, toolbar);
    }
    // getResourceName gives the full package:id/entry name, e.g. one ending in id/frame when the
    // frame child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
