/*
 * Binds the product search layout, which has no nested bindings: bind finds five plain views by id
 * in a fixed order and keeps them in final fields, and both inflate overloads end in bind. The
 * views are the search text field, a RecyclerView of suggestions, a progress bar, a placeholder
 * text for the empty list and a Toolbar. No listener, adapter or text is set here.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_search: the product search screen.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView emptyListPlaceholder;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextInputEditText searchField;

  @NonNull
  public final RecyclerView suggestions;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSearchBinding(@NonNull View rootView, @NonNull TextView emptyListPlaceholder, @NonNull ContentLoadingProgressBar progress, @NonNull TextInputEditText searchField, @NonNull RecyclerView suggestions, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyListPlaceholder = emptyListPlaceholder;
    this.progress = progress;
    this.searchField = searchField;
    this.suggestions = suggestions;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root that was passed to bind or made by inflate, not a new view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root has no parent-derived layout
    // parameters and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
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
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_list_placeholder;
      // ViewBindings.findChildViewById searches the views below rootView, so this id must sit on a
      // descendant rather than on the root itself; if no match is found it returns null and the
      // code breaks out.
      TextView emptyListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyListPlaceholder == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_field;
      TextInputEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.suggestions;
      // If every earlier lookup succeeded but suggestions is absent, the break skips the
      // constructor and the exception names suggestions; the views already found are dropped.
      RecyclerView suggestions = ViewBindings.findChildViewById(rootView, id);
      if (suggestions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentSearchBinding(rootView, emptyListPlaceholder, progress, searchField, suggestions, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
