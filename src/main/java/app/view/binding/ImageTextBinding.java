/*
 * Binds a FrameLayout-rooted row with a left icon, a right element, a right icon, a title and a
 * subtitle. bind looks up five children by ID in order and breaks out of the labelled block at the
 * first null. The exception then names the ID still held in id. The right element is only checked
 * for presence and type; it is not kept. The root is cast to FrameLayout and passed twice, so
 * frame and rootView are the same object.
 */
package app.view.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import it.rallenex.rallenex.R;

public final class ImageTextBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView leftIcon;

  public final FrameLayout frame;

  public final ImageView rightIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public ImageTextBinding(FrameLayout rootView, ImageView leftIcon, FrameLayout frame,
      ImageView rightIcon, TextView titleText, TextView subtitleText) {
    this.rootView=rootView;
    this.leftIcon=leftIcon;
    this.frame=frame;
    this.rightIcon=rightIcon;
    this.titleText=titleText;
    this.subtitleText=subtitleText;
  }

  public static ImageTextBinding bind(View rootView) {
    // Holds the ID of the current lookup, so the error after a break names the view that was
    // missing.
    int id;
    missingId: {
      ImageView leftIcon;
      id = R.id.image_text_left_icon;
      leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      TextView rightElement;
      id = R.id.image_text_right_element;
      rightElement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightElement == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a FrameLayout throws ClassCastException
      // only after the left icon and right element were both found; if either is missing, the
      // missing-view error comes first.
      FrameLayout frame = (FrameLayout) rootView;

      ImageView rightIcon;
      id = R.id.image_text_right_icon;
      rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      TextView titleText;
      id = R.id.image_text_title;
      titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      TextView subtitleText;
      id = R.id.toolbar_title;
      subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ImageTextBinding(frame, leftIcon, frame, rightIcon, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
