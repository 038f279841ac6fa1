/*
 * Holds typed references to the views of the fragment_availability layout: its text views, a list
 * and two ViewAnimator switchers. The inflate overloads create the tree and defer to bind, which
 * resolves the six children in a fixed order. It then builds the immutable holder, or throws a
 * NullPointerException naming the first id it could not find.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_availability: the delivery availability sheet.
 */
public final class FragmentAvailabilityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ViewAnimator loadingSwitcher;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewAnimator resultSwitcher;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public FragmentAvailabilityBinding(@NonNull View rootView, @NonNull TextView errorMessage, @NonNull ViewAnimator loadingSwitcher, @NonNull RecyclerView recyclerView, @NonNull ViewAnimator resultSwitcher, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.loadingSwitcher = loadingSwitcher;
    this.recyclerView = recyclerView;
    this.resultSwitcher = resultSwitcher;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with attaching on the inflater
    // returns the parent rather than the layout's root. The root is added separately below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_availability, parent, false);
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
  public static FragmentAvailabilityBinding bind(@NonNull View rootView) {
    // Lookups run error_message, loading_switcher, recycler_view, result_switcher, subtitle,
    // title, so when several are missing the earliest wins. With both subtitle and title absent,
    // the exception names subtitle.
    int id;
    missingId: {
      id = R.id.error_message;
      // findChildViewById is generic, so the TextView type is checked by a cast at this
      // assignment. A view with this id of an unrelated type throws ClassCastException here rather
      // than returning null.
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loading_switcher;
      ViewAnimator loadingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (loadingSwitcher == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.result_switcher;
      ViewAnimator resultSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (resultSwitcher == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentAvailabilityBinding(rootView, errorMessage, loadingSwitcher, recyclerView, resultSwitcher, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
