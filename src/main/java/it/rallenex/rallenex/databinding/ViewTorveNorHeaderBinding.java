/*
 * Holds typed references to the view_torve_nor_header layout, which has one required child layout.
 * Inflation ends in bind, which looks up torve_nor_header_ll and throws naming it if it is absent.
 * FragmentTorveNorBinding calls this bind on its included header root.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout view_torve_nor_header: the Plus dashboard header (included as header).
 */
public final class ViewTorveNorHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * LinearLayout found by R.id.torve_nor_header_ll, the only ID this binding checks.
   */
  @NonNull
  public final LinearLayout torveNorHeaderLl;

  public ViewTorveNorHeaderBinding(@NonNull View rootView, @NonNull LinearLayout torveNorHeaderLl) {
    this.rootView = rootView;
    this.torveNorHeaderLl = torveNorHeaderLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTorveNorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTorveNorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent lends only layout params; attaching is the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_torve_nor_header, parent, false);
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
  public static ViewTorveNorHeaderBinding bind(@NonNull View rootView) {
    // With a single lookup, a break always leaves id at R.id.torve_nor_header_ll, so that is the
    // only name the message can report.
    int id;
    missingId: {
      id = R.id.torve_nor_header_ll;
      LinearLayout torveNorHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (torveNorHeaderLl == null) {
        break missingId;
      }

      // Reached only when the header layout was found under rootView.
      return new ViewTorveNorHeaderBinding(rootView, torveNorHeaderLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
