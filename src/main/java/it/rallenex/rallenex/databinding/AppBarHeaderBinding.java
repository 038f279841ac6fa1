/*
 * Holds the root of an inflated app_bar_header tree together with its header container and
 * toolbar. Both inflate overloads end in bind, and bind looks up header_container and then toolbar
 * under the root. The first id not found is turned into a NullPointerException carrying that id's
 * resource name.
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
 * View binding of layout app_bar_header: an app bar with a toolbar above a header container (included as headerView/appBar).
 */
public final class AppBarHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final Toolbar toolbar;

  public AppBarHeaderBinding(@NonNull View rootView, @NonNull FrameLayout headerContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which is what bind
    // needs; when attachToParent is set it is added to parent afterwards.
    View root = inflater.inflate(R.layout.app_bar_header, parent, false);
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
  public static AppBarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the id that failed.
    missingId: {
      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarHeaderBinding(rootView, headerContainer, toolbar);
    }
    // If only the toolbar is absent, this yields the full name in package:id/toolbar form, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
