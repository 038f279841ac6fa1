/*
 * Binds the replacements selection layout: inflate builds R.layout.fragment_replacements_selection
 * and passes the root to bind, which finds eight children by id. Two of them are included layouts
 * wrapped in their own bindings: app_bar through AppBarBinding and item through
 * ViewReplacementItemBinding. The lookups run in a fixed order and stop at the first absent id,
 * which is turned into a resource name for the exception. On success all eight children and the
 * root end up in final fields.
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
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_replacements_selection: the replacements sheet.
 */
public final class FragmentReplacementsSelectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView disclaimer;

  /**
   * Holds a nested binding rather than a View: bind found the item child as a plain View and
   * passed it to ViewReplacementItemBinding.bind, so that layout's own children are reached
   * through this object.
   */
  @NonNull
  public final ViewReplacementItemBinding item;

  @NonNull
  public final LinearLayout replacementsContainer;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView subtitle;

  public FragmentReplacementsSelectionBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull Button cancelButton, @NonNull TextView disclaimer, @NonNull ViewReplacementItemBinding item, @NonNull LinearLayout replacementsContainer, @NonNull Button searchButton, @NonNull Button skipButton, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancelButton = cancelButton;
    this.disclaimer = disclaimer;
    this.item = item;
    this.replacementsContainer = replacementsContainer;
    this.searchButton = searchButton;
    this.skipButton = skipButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplacementsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplacementsSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_replacements_selection, parent, false);
    // A true attachToParent needs a non-null parent, because the add happens here rather than
    // inside the inflater.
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
  public static FragmentReplacementsSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow this fixed order, so when several children are missing only the first
      // one in the order is reported; with app_bar and subtitle both absent, the message names
      // app_bar.
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.item;
      // Found as a plain View and checked for null before ViewReplacementItemBinding.bind is
      // called, so that call never receives null and a missing item is reported like any other
      // child.
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      ViewReplacementItemBinding item = ViewReplacementItemBinding.bind(itemView);

      id = R.id.replacements_container;
      LinearLayout replacementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (replacementsContainer == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new FragmentReplacementsSelectionBinding(rootView, appBar, cancelButton, disclaimer, item, replacementsContainer, searchButton, skipButton, subtitle);
    }
    // getResourceName turns the int id into its full resource name, so a missing skip_button
    // yields a message ending in ":id/skip_button" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
