/*
 * Holds typed references to the children of the fragment_categories layout, among them a toolbar,
 * a category list, a ViewAnimator and two FrameLayout slots. The inflate overloads create the tree
 * and defer to bind, which resolves the six ids in a fixed order and builds the holder, or throws
 * naming the first one not found. Every field is final and non-null once construction succeeds.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_categories: the store categories screen.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout backToolbarCart;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final ViewAnimator flipper;

  @NonNull
  public final FrameLayout infoBar;

  @NonNull
  public final TextView search;

  @NonNull
  public final Toolbar toolbar;

  public FragmentCategoriesBinding(@NonNull View rootView, @NonNull FrameLayout backToolbarCart, @NonNull RecyclerView categories, @NonNull ViewAnimator flipper, @NonNull FrameLayout infoBar, @NonNull TextView search, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backToolbarCart = backToolbarCart;
    this.categories = categories;
    this.flipper = flipper;
    this.infoBar = infoBar;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing no parent and no attach, so the result is a
    // detached tree whose root has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      // attachToParent works only with a non-null parent; with a null parent and true, addView
      // throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; the first one not found stops the search and is reported by resource
   * name.
   */
  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labelled block to the shared error path below, which
    // the success path never reaches. For instance, a layout missing flipper stops after
    // categories, skips info_bar, search and toolbar, and reports flipper.
    missingId: {
      id = R.id.back_toolbar_cart;
      FrameLayout backToolbarCart = ViewBindings.findChildViewById(rootView, id);
      if (backToolbarCart == null) {
        break missingId;
      }

      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewAnimator flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.info_bar;
      FrameLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCategoriesBinding(rootView, backToolbarCart, categories, flipper, infoBar, search, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
