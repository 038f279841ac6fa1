/*
 * Binds the store screen layout: bind finds eight children by id, in alphabetical order of their
 * ids, and returns one holder, and both inflate overloads build R.layout.fragment_store before
 * calling bind. Here app_bar is taken directly as an AppBarLayout view, not wrapped in a nested
 * binding. header, footer and searchContainer are FrameLayouts, contentFlipper is a ViewAnimator,
 * and products is a RecyclerView; none of them is filled or configured here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_store: the store screen.
 */
public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A ViewAnimator shows one child at a time; bind only finds it and does not change which child
   * is shown.
   */
  @NonNull
  public final ViewAnimator contentFlipper;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final TextView searchBar;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TextView title;

  public FragmentStoreBinding(@NonNull View rootView, @NonNull AppBarLayout appBar, @NonNull ViewAnimator contentFlipper, @NonNull FrameLayout footer, @NonNull FrameLayout header, @NonNull RecyclerView products, @NonNull TextView searchBar, @NonNull FrameLayout searchContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFlipper = contentFlipper;
    this.footer = footer;
    this.header = header;
    this.products = products;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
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
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // The result is cast to AppBarLayout at this assignment, so a view of another type with id
      // app_bar throws ClassCastException, while an absent one breaks out and is reported by name.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_flipper;
      ViewAnimator contentFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentFlipper == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      // header and footer share FrameLayout as their type, so only their ids tell them apart, and
      // a swap in the layout would pass unnoticed.
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.search_bar;
      TextView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentStoreBinding(rootView, appBar, contentFlipper, footer, header, products, searchBar, searchContainer, title);
    }
    // Example: with title missing, all seven earlier lookups succeed, id is R.id.title, and the
    // message ends in "id/title"; the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
