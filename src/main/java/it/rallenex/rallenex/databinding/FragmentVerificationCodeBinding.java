/*
 * Holds typed references to the fragment_verification_code layout, whose root must be a
 * LinearLayout, and to seven child views: four text views, a material text input with its edit
 * text, and a submit button. Both inflate overloads end in bind. bind checks the seven IDs in
 * order and throws naming the first one missing; only after all seven are found does it cast the
 * root.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_verification_code: the click-and-collect pick-up code screen.
 */
public final class FragmentVerificationCodeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than a plain View, so getRoot can hand it out without a cast at
   * the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Material container around codeInput; the two are required separately, with code_input_layout
   * checked first.
   */
  @NonNull
  public final TextInputLayout codeInputLayout;

  /**
   * The edit text inside codeInputLayout, found by its own ID searched from the root rather than
   * through the wrapper.
   */
  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView disclaimer;

  public FragmentVerificationCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextInputLayout codeInputLayout, @NonNull TextInputEditText codeInput, @NonNull TextView messageText,
      @NonNull Button submitButton, @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.codeInputLayout = codeInputLayout;
    this.codeInput = codeInput;
    this.messageText = messageText;
    this.submitButton = submitButton;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the addView below throws a
    // NullPointerException if attach is requested with a null parent.
    View root = inflater.inflate(R.layout.fragment_verification_code, parent, false);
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
  public static FragmentVerificationCodeBinding bind(@NonNull View rootView) {
    // Updated before every lookup. If title and subtitle are found but code_input_layout is not,
    // the block breaks with id equal to R.id.code_input_layout, and the remaining four IDs are
    // never checked.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.code_input_layout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.code_input;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of another type passes the ID
      // checks and then throws ClassCastException here instead of the missing-view exception.
      return new FragmentVerificationCodeBinding((LinearLayout) rootView, title, subtitle, codeInputLayout, codeInput,
          messageText, submitButton, disclaimer);
    }
    // Turns the failing numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
