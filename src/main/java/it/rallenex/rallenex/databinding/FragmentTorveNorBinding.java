/*
 * Holds typed references to the fragment_torve_nor layout: a list, a frame, and an included header
 * wrapped in its own ViewTorveNorHeaderBinding. Inflation goes through bind, which looks up the
 * header first. A missing header, or a header lacking its torve_nor_header_ll child, therefore
 * fails before the other two IDs are checked.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_torve_nor: the Plus dashboard.
 */
public final class FragmentTorveNorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nested binding for the included header; its inner layout is reached as
   * header.torveNorHeaderLl.
   */
  @NonNull
  public final ViewTorveNorHeaderBinding header;

  @NonNull
  public final RecyclerView torveNor;

  @NonNull
  public final FrameLayout torveNorContainerFl;

  public FragmentTorveNorBinding(@NonNull View rootView, @NonNull ViewTorveNorHeaderBinding header, @NonNull RecyclerView torveNor, @NonNull FrameLayout torveNorContainerFl) {
    this.rootView = rootView;
    this.header = header;
    this.torveNor = torveNor;
    this.torveNorContainerFl = torveNorContainerFl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTorveNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTorveNorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the parent only contributes layout params; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_torve_nor, parent, false);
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
  public static FragmentTorveNorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Fetched as a plain View because the nested binding does its own typing of the include's
      // children.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind throws its own exception when the include lacks torve_nor_header_ll; that
      // message names the inner ID, not header.
      ViewTorveNorHeaderBinding header = ViewTorveNorHeaderBinding.bind(headerView);

      id = R.id.torve_nor;
      RecyclerView torveNor = ViewBindings.findChildViewById(rootView, id);
      if (torveNor == null) {
        break missingId;
      }

      id = R.id.torve_nor_container_fl;
      FrameLayout torveNorContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (torveNorContainerFl == null) {
        break missingId;
      }

      // Reached only after the header, list and frame were all found.
      return new FragmentTorveNorBinding(rootView, header, torveNor, torveNorContainerFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
