/*
 * Holds typed references to the three views of fragment_thank_you: a message frame, a list and a
 * toolbar. Both inflate overloads delegate to bind, which requires all three views in that order
 * and reports the first absent one by resource name.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_thank_you: the order thank-you screen.
 */
public final class FragmentThankYouBinding implements ViewBinding {
  /**
   * Root returned by getRoot; kept as a plain View because nothing about its type is checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final RecyclerView thankYou;

  @NonNull
  public final Toolbar toolbar;

  public FragmentThankYouBinding(@NonNull View rootView, @NonNull FrameLayout messageContainer, @NonNull RecyclerView thankYou, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.thankYou = thankYou;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; the optional addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_thank_you, parent, false);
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
  public static FragmentThankYouBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the code after the block knows which one failed. With
    // message_container and thank_you present and toolbar absent, the message ends in
    // ":id/toolbar".
    int id;
    missingId: {
      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.thank_you;
      RecyclerView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three lookups succeeded; rootView is stored as given and is not among the required
      // IDs.
      return new FragmentThankYouBinding(rootView, messageContainer, thankYou, toolbar);
    }
    // Converts the failing numeric ID into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
