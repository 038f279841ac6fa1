/*
 * Injection entry point for a ProductListFragment's dependencies; the base fragment calls it once
 * from injectOnce.
 */
package product.list;

import it.rallenex.rallenex.feature.product.list.ProductListFragment;

public interface ProductListFragmentInjector {

    void inject(ProductListFragment parentFragment);
}
