/*
 * Binds the registration consent form: inflate builds R.layout.fragment_registration_consent_form
 * under an optional parent and passes the root to bind. bind resolves five children in a fixed
 * order and returns one holder with a final field for each. The header child is wrapped in its own
 * AppBarBinding, while message, description, composeView and proceedButton are kept as found.
 * Nothing here sets text, Compose content or click handling.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.design.compose.button.EverliButton;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_registration_consent_form: the registration consent screen
 * (fragment_registration_consent.xml is the FragmentContainerView that hosts it).
 */
public final class FragmentRegistrationConsentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding header;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView description;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EverliButton proceedButton;

  /**
   * Takes the views as given with no check; bind is the path that ensures each one is present.
   */
  public FragmentRegistrationConsentBinding(@NonNull View rootView, @NonNull AppBarBinding header,
      @NonNull TextView message, @NonNull TextView description, @NonNull ComposeView composeView,
      @NonNull EverliButton proceedButton) {
    this.rootView = rootView;
    this.header = header;
    this.message = message;
    this.description = description;
    this.composeView = composeView;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container; use the
    // three-argument form when the root must be sized against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_consent_form, parent, false);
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
  public static FragmentRegistrationConsentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the id that
      // failed; for example, a missing description child leaves id equal to R.id.description, and
      // the message names that entry.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AppBarBinding header = AppBarBinding.bind(headerView);

      id = R.id.message;
      // The returned view is cast to TextView at this assignment, so a child with this id but of
      // another view type throws ClassCastException instead of breaking out.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.proceed_button;
      EverliButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      return new FragmentRegistrationConsentBinding(rootView, header, message, description,
          composeView, proceedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
