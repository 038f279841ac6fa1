/*
 * Binds the product details layout: an included app bar wrapped in its own AppBarHeaderBinding, a
 * footer FrameLayout and the productDetails RecyclerView. Inflation passes the root to bind. bind
 * finds app_bar and binds it, then finds footer_container and product_details, and throws with the
 * first missing name.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_product: the product details screen.
 */
public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the binding for the included app bar rather than its View, so the app bar's children are
   * reached through this field.
   */
  @NonNull
  public final AppBarHeaderBinding appBar;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final RecyclerView productDetails;

  public FragmentProductBinding(@NonNull View rootView, @NonNull AppBarHeaderBinding appBar, @NonNull FrameLayout footerContainer, @NonNull RecyclerView productDetails) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.footerContainer = footerContainer;
    this.productDetails = productDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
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
  public static FragmentProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // Runs before footer_container is checked, so the nested bind acts on the app bar even when
      // a later lookup fails and this result is dropped.
      AppBarHeaderBinding appBar = AppBarHeaderBinding.bind(appBarView);

      id = R.id.footer_container;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.product_details;
      RecyclerView productDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetails == null) {
        break missingId;
      }

      return new FragmentProductBinding(rootView, appBar, footerContainer, productDetails);
    }
    // A missing app_bar, footer_container or product_details all land here, and id tells which
    // one; a missing product_details gives a name ending in id/product_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
