/*
 * HiltGalleryFragment casts its generated component to this type to inject itself.
 */
package app.gallery;

import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment;

public interface GalleryInjector {

    void injectFragment(ProductGalleryFragment productGalleryFragment);
}
