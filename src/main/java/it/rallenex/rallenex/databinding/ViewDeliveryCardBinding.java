/*
 * Holds typed references to the view_delivery_card layout: a delivery row layout and a warning
 * icon. Inflation goes through bind, which requires delivery_layout and then img_warning_info, and
 * throws naming whichever it cannot find first.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout view_delivery_card: a checkout header card with its delivery row and warning icon (included as promtellerLogo/marketingHeader/checkoutAddressHeader/deliveryCard).
 */
public final class ViewDeliveryCardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when the layout is used as an include, other bindings pass this root
   * to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * LinearLayout holding the delivery row, found by R.id.delivery_layout.
   */
  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final ImageView imgWarningInfo;

  public ViewDeliveryCardBinding(@NonNull View rootView, @NonNull LinearLayout deliveryLayout, @NonNull ImageView imgWarningInfo) {
    this.rootView = rootView;
    this.deliveryLayout = deliveryLayout;
    this.imgWarningInfo = imgWarningInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeliveryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeliveryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflation so the parent only lends layout params; the addView
    // below attaches, and throws when parent is null.
    View root = inflater.inflate(R.layout.view_delivery_card, parent, false);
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
  public static ViewDeliveryCardBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup. With delivery_layout present and img_warning_info missing, the
    // break leaves id at R.id.img_warning_info, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.delivery_layout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.img_warning_info;
      ImageView imgWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgWarningInfo == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null.
      return new ViewDeliveryCardBinding(rootView, deliveryLayout, imgWarningInfo);
    }
    // Converts the numeric ID left in id into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
