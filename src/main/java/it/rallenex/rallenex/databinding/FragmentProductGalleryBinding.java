/*
 * Binds the product gallery layout: an included app bar with its AppBarBinding, a HackyViewPager
 * and a HorizontalScrollView for thumbnails. Inflation ends in bind, which resolves app_bar, pager
 * and thumbnail_scroll in that order and builds the binding only if all three exist. The app bar
 * here uses AppBarBinding from the app.view.binding package, not AppBarHeaderBinding.
 */
package it.rallenex.rallenex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import it.rallenex.rallenex.helper.viewpager.HackyViewPager;
import app.view.binding.AppBarBinding;
import it.rallenex.rallenex.R;

/**
 * View binding of layout fragment_product_gallery: the product photo gallery.
 */
public final class FragmentProductGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarBinding appBar;

  /**
   * Typed as HackyViewPager, so the pager view in the layout must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final HorizontalScrollView thumbnailScroll;

  public FragmentProductGalleryBinding(@NonNull View rootView, @NonNull AppBarBinding appBar, @NonNull HackyViewPager pager, @NonNull HorizontalScrollView thumbnailScroll) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.thumbnailScroll = thumbnailScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_gallery, parent, false);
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
  public static FragmentProductGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      // Looked up as a plain View and then wrapped by a nested binding; a null here skips that
      // bind and reports app_bar.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.pager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.thumbnail_scroll;
      HorizontalScrollView thumbnailScroll = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailScroll == null) {
        break missingId;
      }

      return new FragmentProductGalleryBinding(rootView, appBar, pager, thumbnailScroll);
    }
    // If the layout had app_bar and pager but not thumbnail_scroll, id would hold
    // R.id.thumbnail_scroll and the message would end in id/thumbnail_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
