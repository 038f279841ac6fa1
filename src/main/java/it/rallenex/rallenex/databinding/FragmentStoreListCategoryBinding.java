/*
 * Holds typed references to the views of the fragment_store_list_category layout, built either by
 * inflating that layout or by binding a root that is already inflated. Both inflate overloads end
 * in bind. bind looks up each child by ID in a fixed order and wraps the two included skeleton
 * roots in ViewSkeletonBinding. It throws at the first ID it cannot find.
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
 * View binding of layout fragment_store_list_category: a store-category list.
 */
public final class FragmentStoreListCategoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned unchanged by getRoot; no ID lookup is done for it, so
   * any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final FrameLayout errorMessage;

  @NonNull
  public final RecyclerView stores;

  /**
   * Wrapper around the included root found under stores_skeleton; the wrapper exposes nothing but
   * that root.
   */
  @NonNull
  public final ViewSkeletonBinding storesSkeleton;

  /**
   * A second wrapper built from a different include (stores_skeleton_products) of the same
   * skeleton layout, so the two fields refer to different views.
   */
  @NonNull
  public final ViewSkeletonBinding storesSkeletonProducts;

  @NonNull
  public final Toolbar toolbar;

  public FragmentStoreListCategoryBinding(@NonNull View rootView, @NonNull FrameLayout errorContainer, @NonNull FrameLayout errorMessage, @NonNull RecyclerView stores, @NonNull ViewSkeletonBinding storesSkeleton, @NonNull ViewSkeletonBinding storesSkeletonProducts, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.stores = stores;
    this.storesSkeleton = storesSkeleton;
    this.storesSkeletonProducts = storesSkeletonProducts;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreListCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attach, so the parent only supplies layout params.
    // Attaching is done by the explicit addView below, which throws a NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_store_list_category, parent, false);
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
  public static FragmentStoreListCategoryBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still holds the ID that failed.
    // For example, if error_container and error_message are found but stores is not, id equals
    // R.id.stores when the message is built.
    int id;
    missingId: {
      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      FrameLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.stores;
      RecyclerView stores = ViewBindings.findChildViewById(rootView, id);
      if (stores == null) {
        break missingId;
      }

      id = R.id.stores_skeleton;
      View storesSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (storesSkeletonView == null) {
        break missingId;
      }
      // Only the include's root is needed here; ViewSkeletonBinding.bind checks no children, so
      // this step cannot fail once the root was found.
      ViewSkeletonBinding storesSkeleton = ViewSkeletonBinding.bind(storesSkeletonView);

      id = R.id.stores_skeleton_products;
      View storesSkeletonProductsView = ViewBindings.findChildViewById(rootView, id);
      if (storesSkeletonProductsView == null) {
        break missingId;
      }
      ViewSkeletonBinding storesSkeletonProducts = ViewSkeletonBinding.bind(storesSkeletonProductsView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentStoreListCategoryBinding(rootView, errorContainer, errorMessage, stores, storesSkeleton, storesSkeletonProducts, toolbar);
    }
    // getResourceName turns the numeric ID into the package:id/name form, so a missing stores view
    // yields a message ending in ":id/stores".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
