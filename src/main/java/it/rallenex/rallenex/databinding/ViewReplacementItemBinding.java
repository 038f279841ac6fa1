/*
 * Holds typed references to the view_replacement_item layout: four text views and an image. Both
 * inflate overloads end in bind. bind looks up amount, description, image, name and price_per_type
 * in that order and throws naming the first one it cannot find.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout view_replacement_item: the cart item being replaced (included as item).
 */
public final class ViewReplacementItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when the layout is included elsewhere, the including binding hands
   * this root to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Text view found by R.id.price_per_type, the last ID checked, so it is reported only when the
   * other four are present.
   */
  @NonNull
  public final TextView pricePerType;

  public ViewReplacementItemBinding(@NonNull View rootView, @NonNull TextView amount, @NonNull TextView description, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView pricePerType) {
    this.rootView = rootView;
    this.amount = amount;
    this.description = description;
    this.image = image;
    this.name = name;
    this.pricePerType = pricePerType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplacementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReplacementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; the addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_replacement_item, parent, false);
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
  public static ViewReplacementItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup. If amount and description are found but image is missing, the
    // block breaks with id equal to R.id.image, and name and price_per_type are never looked up.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price_per_type;
      TextView pricePerType = ViewBindings.findChildViewById(rootView, id);
      if (pricePerType == null) {
        break missingId;
      }

      // All five children were found, matching the @NonNull contract on every field.
      return new ViewReplacementItemBinding(rootView, amount, description, image, name, pricePerType);
    }
    // Turns the numeric ID left in id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
