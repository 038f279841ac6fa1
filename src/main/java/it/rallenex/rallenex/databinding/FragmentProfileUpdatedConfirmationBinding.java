/*
 * Binds the profile-updated confirmation layout: a button of the design package's button class and
 * a Toolbar. Either inflate overload passes the root to bind, which finds button and then toolbar.
 * The binding is built only when both exist.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_profile_updated_confirmation: the profile-updated confirmation.
 */
public final class FragmentProfileUpdatedConfirmationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The view with id button must be of this design-package class or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final EverliButton button;

  @NonNull
  public final Toolbar toolbar;

  public FragmentProfileUpdatedConfirmationBinding(@NonNull View rootView, @NonNull EverliButton button, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach: the root is returned on its own, without parent layout parameters.
   */
  @NonNull
  public static FragmentProfileUpdatedConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileUpdatedConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_updated_confirmation, parent, false);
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
  public static FragmentProfileUpdatedConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // button is checked before toolbar, so with both missing only button is named.
      id = R.id.button;
      EverliButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentProfileUpdatedConfirmationBinding(rootView, button, toolbar);
    }
    // With button present but toolbar missing, id was last set to R.id.toolbar, so the message
    // ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
