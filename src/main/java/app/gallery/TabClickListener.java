/*
 * Click handler for one gallery tab. It smoothly pages the pager to this tab's position. When that
 * page is already showing, it instead refreshes the page's PhotoViewAttacher through the
 * fragment's pager adapter.
 */
package app.gallery;

import it.rallenex.rallenex.databinding.FragmentProductGalleryBinding;

import com.github.chrisbanes.photoview.PhotoViewAttacher;


import android.view.View;

import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment;

public final class TabClickListener implements View.OnClickListener {
    public final FragmentProductGalleryBinding binding;
    public final int position;
    public final ProductGalleryFragment fragment;

    public TabClickListener(FragmentProductGalleryBinding galleryBinding, int position, ProductGalleryFragment productGalleryFragment) {
        this.binding = galleryBinding;
        this.position = position;
        this.fragment = productGalleryFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentProductGalleryBinding galleryBinding = this.binding;
        int currentItem = galleryBinding.pager.getCurrentItem();
        int tabPosition = this.position;
        // On a different page the handler switches with animation and returns, so the attacher is
        // touched only on a repeat tap.
        if (currentItem != tabPosition) {
            galleryBinding.pager.setCurrentItem(tabPosition, true);
            return;
        }
        // Tapping the tab of the page already shown acts on that page's attacher.
        PhotoPagerAdapter photoPagerAdapter = this.fragment.pagerAdapter;
        // The adapter may not exist yet, and a negative position would fail the array lookup. An
        // attacher slot can also be empty, hence the null check below.
        if (photoPagerAdapter != null && tabPosition >= 0) {
            PhotoViewAttacher attacher = photoPagerAdapter.attachers[tabPosition];
            if (attacher != null) {
                attacher.update();
            }
        }
    }
}
