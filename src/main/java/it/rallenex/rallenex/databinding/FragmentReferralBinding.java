/*
 * Connects the referral layout to code: either inflate builds the view tree from
 * R.layout.fragment_referral and hands it to bind, or bind takes a tree already inflated
 * elsewhere. bind looks up the two required children by id and wraps the toolbar_binding child in
 * its own AppBarBinding. It stores the results in final fields of one instance, whose getRoot
 * returns the tree it was given.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_referral: the referral screen.
 */
public final class FragmentReferralBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomActionButton;

  @NonNull
  public final AppBarBinding toolbarBinding;

  /**
   * Stores its arguments unchecked; only bind proves that each one was found, so direct callers
   * must pass non-null views themselves.
   */
  public FragmentReferralBinding(@NonNull View rootView, @NonNull View bottomActionButton, @NonNull AppBarBinding toolbarBinding) {
    this.rootView = rootView;
    this.bottomActionButton = bottomActionButton;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the inflater only uses parent to build the root's layout
    // parameters; when attachToParent is true the root is added just below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_referral, parent, false);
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
  public static FragmentReferralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_action_button;
      View bottomActionButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionButton == null) {
        break missingId;
      }

      id = R.id.toolbar_binding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      AppBarBinding toolbarBinding = AppBarBinding.bind(toolbarBindingView);

      return new FragmentReferralBinding(rootView, bottomActionButton, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
