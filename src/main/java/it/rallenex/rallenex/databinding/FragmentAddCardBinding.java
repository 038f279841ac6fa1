/*
 * Binds the fragment_add_card tree, whose form and header children are both roots of nested
 * layouts. bind finds each by id and wraps it in CardFormBinding or AppBarBinding. It throws on
 * the first id that has no view. inflate creates the tree and then calls bind.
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
import app.view.binding.CardFormBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_add_card: the add-card screen.
 */
public final class FragmentAddCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardFormBinding form;

  @NonNull
  public final AppBarBinding header;

  public FragmentAddCardBinding(@NonNull View rootView, @NonNull CardFormBinding form, @NonNull AppBarBinding header) {
    this.rootView = rootView;
    this.form = form;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so inflate always hands bind the layout's own root; addView
    // below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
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
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form;
      // Found as a plain View because the form is a nested layout; CardFormBinding.bind below
      // builds its typed binding.
      View formView = ViewBindings.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }
      CardFormBinding form = CardFormBinding.bind(formView);

      id = R.id.header;
      // Looked up only after the form has been found and bound; if both are absent, the form's id
      // is the one reported.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AppBarBinding header = AppBarBinding.bind(headerView);

      return new FragmentAddCardBinding(rootView, form, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
