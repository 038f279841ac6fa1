/*
 * Holds typed references to the five views of the fragment_filters layout: three plain Views, a
 * RecyclerView and a ViewAnimator. inflate builds the view tree and passes it to bind, while bind
 * can also take a tree built elsewhere. bind looks up every child in a fixed order and either
 * returns the finished object or throws naming the first missing id. getRoot returns the top view
 * so the caller can display it.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_filters: the product filters sheet.
 */
public final class FragmentFiltersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View applyButton;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final View headerButton;

  @NonNull
  public final View resetButton;

  @NonNull
  public final ViewAnimator switcher;

  public FragmentFiltersBinding(@NonNull View rootView, @NonNull View applyButton, @NonNull RecyclerView filtersList, @NonNull View headerButton, @NonNull View resetButton, @NonNull ViewAnimator switcher) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.filtersList = filtersList;
    this.headerButton = headerButton;
    this.resetButton = resetButton;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build parameters from, so the
    // caller sets sizing when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view and not the parent. Any
    // attaching happens on the next line.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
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
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the alphabetical order of their names. If both apply_button and
      // switcher are absent, only apply_button is reported, because the first break skips the
      // remaining lookups.
      id = R.id.apply_button;
      View applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.filters_list;
      RecyclerView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.header_button;
      View headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      View resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The lookup is generic, so a view with this id that is not a ViewAnimator fails here with a
      // ClassCastException rather than returning null.
      ViewAnimator switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new FragmentFiltersBinding(rootView, applyButton, filtersList, headerButton, resetButton, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
