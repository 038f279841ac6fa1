/*
 * Wraps the inflated fragment_autocomplete_address layout with typed references to its toolbar and
 * its search field views. inflate builds the view tree and passes it to bind, which resolves the
 * three ids in turn and either returns the holder or throws naming the first missing id. The
 * fields are final and set once in the constructor, so the holder never changes after bind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_autocomplete_address: the address search field under a toolbar.
 */
public final class FragmentAutocompleteAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText searchEditText;

  public FragmentAutocompleteAddressBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull TextInputLayout searchLayout, @NonNull TextInputEditText searchEditText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchLayout = searchLayout;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutocompleteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params, so the caller decides how the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutocompleteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_autocomplete_address, parent, false);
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
  public static FragmentAutocompleteAddressBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and left untouched on failure, so after a break it still
    // holds the id that was not found. For example, a layout lacking search_layout ends with id
    // set to R.id.search_layout, and the message names that resource.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new FragmentAutocompleteAddressBinding(rootView, toolbar, searchLayout, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
