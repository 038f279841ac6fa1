/*
 * Holds typed references to the six views of the fragment_info_alert layout: a Button, two
 * ImageViews, two TextViews and a plain View. inflate builds the view tree and passes it to bind,
 * while bind also accepts a tree built elsewhere. bind looks up every child in turn and returns
 * the object only when all of them are present. Otherwise it throws with the first missing id, and
 * getRoot then exposes the top view for display.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_info_alert: the info alert sheet.
 */
public final class FragmentInfoAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * Typed only as View, so any kind of view with this id is accepted.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView title;

  public FragmentInfoAlertBinding(@NonNull View rootView, @NonNull Button button, @NonNull ImageView close, @NonNull ImageView icon, @NonNull TextView message, @NonNull View space, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.icon = icon;
    this.message = message;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where the view goes and
    // how it is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view, which is what bind looks
    // through and what getRoot later returns.
    View root = inflater.inflate(R.layout.fragment_info_alert, parent, false);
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
  public static FragmentInfoAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked alphabetically: button, close, icon, message, space, title. For example,
      // if message and title are both missing, id holds R.id.message at the break and only message
      // is named in the exception.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentInfoAlertBinding(rootView, button, close, icon, message, space, title);
    }
    // getResourceName gives the full package:type/entry name, which makes the message easier to
    // trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
