/*
 * Binds the thank-you layout, exposing its root, a FrameLayout with id layout and the RecyclerView
 * thank_you_body. Inflation always goes through bind, which resolves layout first and
 * thank_you_body second. The binding is built only when both exist.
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
 * View binding of layout fragment_plus_thank_you: the Plus thank-you screen.
 */
public final class FragmentPlusThankYouBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The FrameLayout whose id is layout, found under the root; the root itself is kept in rootView.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final RecyclerView thankYouBody;

  public FragmentPlusThankYouBinding(@NonNull View rootView, @NonNull FrameLayout layout, @NonNull RecyclerView thankYouBody) {
    this.rootView = rootView;
    this.layout = layout;
    this.thankYouBody = thankYouBody;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlusThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlusThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while always requesting no attach lets the root take the parent's layout
    // parameters. The attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plus_thank_you, parent, false);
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
  public static FragmentPlusThankYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.thank_you_body;
      // With both children absent, the break at layout fires first and this lookup never runs, so
      // only layout is named.
      RecyclerView thankYouBody = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBody == null) {
        break missingId;
      }

      return new FragmentPlusThankYouBinding(rootView, layout, thankYouBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
