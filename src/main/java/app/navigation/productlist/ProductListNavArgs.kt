/*
 * Adds product-list arguments to the store navigation arguments and provides a navigation type
 * that stores instances as bundle strings, using an adapter from a configuration with product-list
 * args registered.
 */
package app.navigation.productlist

import app.data.api.BundleStringType
import app.dsl.ConfigBuilder
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.product.ProductListArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs

class ProductListNavArgs(
    navArgs: NavigationArgs,
    val productListArgs: ProductListArgs,
    locationId: String,
    storeId: String,
    link: String?,
) : StoreArgs(locationId, storeId, link, navArgs) {

    companion object {
        @JvmField
        val navType = BundleStringType<ProductListNavArgs>(
            ConfigBuilder.buildConfig {
                it.addProductListArgs()
            }.adapter(ProductListNavArgs::class.java)
        )
    }
}
