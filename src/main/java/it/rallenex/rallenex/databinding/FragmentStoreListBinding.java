/*
 * Binds the store list layout: bind finds five children by id in a fixed order, wraps
 * stores_skeleton in its own ViewSkeletonBinding, and returns one holder with them and the root.
 * Both inflate overloads build R.layout.fragment_store_list and end in bind. The stores
 * RecyclerView and the skeleton are held side by side; which of them is visible is not decided in
 * this class.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_store_list: the store list.
 */
public final class FragmentStoreListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView stores;

  /**
   * Holds a nested binding built from the stores_skeleton child, so the skeleton's own children
   * are reached through this object, not through fields here.
   */
  @NonNull
  public final ViewSkeletonBinding storesSkeleton;

  @NonNull
  public final Toolbar toolbar;

  public FragmentStoreListBinding(@NonNull View rootView, @NonNull FrameLayout footer, @NonNull FrameLayout header, @NonNull RecyclerView stores, @NonNull ViewSkeletonBinding storesSkeleton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.stores = stores;
    this.storesSkeleton = storesSkeleton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_list, parent, false);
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
  public static FragmentStoreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.stores;
      RecyclerView stores = ViewBindings.findChildViewById(rootView, id);
      if (stores == null) {
        break missingId;
      }

      id = R.id.stores_skeleton;
      // Found as a plain View and checked for null before ViewSkeletonBinding.bind is called, so
      // that call never receives null and a missing skeleton is reported like any other child.
      View storesSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (storesSkeletonView == null) {
        break missingId;
      }
      ViewSkeletonBinding storesSkeleton = ViewSkeletonBinding.bind(storesSkeletonView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentStoreListBinding(rootView, footer, header, stores, storesSkeleton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name; a missing toolbar, for example,
    // gives a message ending in "id/toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
