/*
 * Holds typed references to fragment_widget_list_modal: a confirm button, a list and a title.
 * Inflation funnels into bind, which requires the three IDs in that order and names the first
 * absent one in a NullPointerException.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_widget_list_modal: the widget-list modal.
 */
public final class FragmentWidgetListModalBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its type is not checked, since only child IDs are looked up.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EverliButton buttonConfirm;

  /**
   * List view stored under the name fees because it is looked up by R.id.fees.
   */
  @NonNull
  public final RecyclerView fees;

  @NonNull
  public final TextView title;

  public FragmentWidgetListModalBinding(@NonNull View rootView, @NonNull EverliButton buttonConfirm, @NonNull RecyclerView fees, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.fees = fees;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetListModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetListModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent lends only layout params; the addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_widget_list_modal, parent, false);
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
  public static FragmentWidgetListModalBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup. If button_confirm exists but fees does not, the break leaves id
    // at R.id.fees, and the message ends in ":id/fees".
    int id;
    missingId: {
      id = R.id.button_confirm;
      EverliButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.fees;
      RecyclerView fees = ViewBindings.findChildViewById(rootView, id);
      if (fees == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new FragmentWidgetListModalBinding(rootView, buttonConfirm, fees, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
