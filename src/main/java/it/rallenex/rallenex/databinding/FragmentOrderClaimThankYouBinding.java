/*
 * Holds the inflated layout's root and its single ComposeView so callers use typed fields rather
 * than lookups. Both inflate overloads read the layout and pass the new root to bind, which finds
 * the ComposeView by id and builds the object. bind also accepts a root inflated some other way.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_order_claim_thank_you: the claim thank-you screen.
 */
public final class FragmentOrderClaimThankYouBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeView;

  public FragmentOrderClaimThankYouBinding(@NonNull View rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderClaimThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderClaimThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, so parent only shapes the root's layout parameters.
    // Attaching happens through addView, which throws a NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.fragment_order_claim_thank_you, parent, false);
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
  public static FragmentOrderClaimThankYouBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared throw below, with id still naming
    // the missing view; a root lacking compose_view, for instance, yields a message ending in
    // :id/compose_view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentOrderClaimThankYouBinding(rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
