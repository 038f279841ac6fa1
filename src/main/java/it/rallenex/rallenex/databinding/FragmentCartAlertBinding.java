/*
 * Wraps the fragment_cart_alert layout, whose root is a RelativeLayout, with typed references to
 * its four required children. inflate creates the tree and passes it to bind, which resolves each
 * child, casts the root and returns the holder. getRoot returns the RelativeLayout type directly,
 * so callers need no cast.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_cart_alert: the cart alert.
 */
public final class FragmentCartAlertBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout rather than View because bind casts the root before construction, and
   * getRoot exposes it with that narrower return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final S24Button confirm;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  public FragmentCartAlertBinding(@NonNull RelativeLayout rootView, @NonNull S24Button confirm, @NonNull ImageView icon, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_alert, parent, false);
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
  public static FragmentCartAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm;
      S24Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The cast happens only after every child was found. A root that is not a RelativeLayout
      // fails with ClassCastException even when all ids exist, and a missing child is reported
      // first regardless of the root's type.
      return new FragmentCartAlertBinding((RelativeLayout) rootView, confirm, icon, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name has the form package:id/entry, so when only the message view is absent the
    // text ends in id/message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
