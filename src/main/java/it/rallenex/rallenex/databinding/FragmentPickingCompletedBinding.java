/*
 * Binds the pick-up completed layout, whose root must be a LinearLayout holding a title, a footer
 * and a Button. Only the three-argument inflate exists, so callers always state the parent and the
 * attach choice. Both it and direct callers end in bind, which checks the children in the order
 * title, footer, button.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_picking_completed: the click-and-collect pick-up completed screen.
 */
public final class FragmentPickingCompletedBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast by callers; bind enforces the type
   * with its own cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView footer;

  @NonNull
  public final Button button;

  public FragmentPickingCompletedBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView footer,
      @NonNull Button button) {
    this.rootView = rootView;
    this.title = title;
    this.footer = footer;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickingCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_picking_completed, parent, false);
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
  public static FragmentPickingCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast comes only after every child is found, so a missing child is reported first. A
      // root of another class that has all children present ends in ClassCastException.
      return new FragmentPickingCompletedBinding((LinearLayout) rootView, title, footer, button);
    }
    // Reached only through a break, when id holds the last id tried; a missing footer gives a name
    // like package:id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
