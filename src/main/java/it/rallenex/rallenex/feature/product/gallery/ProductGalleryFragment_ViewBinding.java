/*
 * Binds the gallery fragment's toolbar, image pager, thumbnail scroller and thumbnail row from its
 * inflated view, and clears them again. The constructor fills the fragment's fields; unbind nulls
 * them and may run only once.
 */
package it.rallenex.rallenex.feature.product.gallery;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import it.rallenex.rallenex.R;

import butterknife.internal.Utils;

public final class ProductGalleryFragment_ViewBinding implements Unbinder {
  public ProductGalleryFragment target;

  public ProductGalleryFragment_ViewBinding(ProductGalleryFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view has another type, and the quoted
    // field name goes into the error, so a layout change fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagesView = Utils.findRequiredViewAsType(source, R.id.images, "field 'imagesView'", ViewPager.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnails, "field 'thumbnailView'", HorizontalScrollView.class);
    target.thumbnailsContainer = Utils.findRequiredViewAsType(source, R.id.thumbnails_container, "field 'thumbnailsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imagesView = null;
    target.thumbnailView = null;
    target.thumbnailsContainer = null;
  }
}
