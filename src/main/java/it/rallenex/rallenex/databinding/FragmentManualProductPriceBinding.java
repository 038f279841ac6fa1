/*
 * Holds typed references to the three views of the fragment_manual_product_price layout: a
 * LinearLayout and two TextViews. inflate builds the view tree and passes it to bind, while bind
 * also works on a tree built elsewhere. bind looks up each child and returns the object only when
 * all three are present. Otherwise it throws naming the first missing id, and getRoot returns the
 * top view for display.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_manual_product_price: the manual product price sheet.
 */
public final class FragmentManualProductPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public FragmentManualProductPriceBinding(@NonNull View rootView, @NonNull LinearLayout contentContainer, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualProductPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's top view and not the parent, which keeps
    // getRoot pointing at this layout.
    View root = inflater.inflate(R.layout.fragment_manual_product_price, parent, false);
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
  public static FragmentManualProductPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order content_container, message, title. If content_container is
      // missing, the remaining lookups are skipped and it alone is named.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentManualProductPriceBinding(rootView, contentContainer, message, title);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
