/*
 * Binds the picking confirmation layout: a LinearLayout root with three TextViews and a confirm
 * Button. The three-argument inflate feeds the new root to bind. bind checks info_message,
 * description, tv_error_code and confirm_button in that order and casts the root once all four are
 * present. The result exposes the root and the four children as final fields set once by the
 * constructor.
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
 * View binding of layout fragment_picking_confirm_content: the click-and-collect picking confirmation.
 */
public final class FragmentPickingConfirmContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final Button confirmButton;

  public FragmentPickingConfirmContentBinding(@NonNull LinearLayout rootView, @NonNull TextView infoMessage,
      @NonNull TextView description, @NonNull TextView tvErrorCode, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.infoMessage = infoMessage;
    this.description = description;
    this.tvErrorCode = tvErrorCode;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickingConfirmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_picking_confirm_content, parent, false);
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
  public static FragmentPickingConfirmContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Because lookups are sequential, a layout lacking both tv_error_code and confirm_button
      // reports tv_error_code; once that is fixed, the next run reports confirm_button.
      id = R.id.tv_error_code;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup and then fails here with
      // ClassCastException, not with the missing-view message.
      return new FragmentPickingConfirmContentBinding((LinearLayout) rootView, infoMessage, description, tvErrorCode,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
