package app.navigation.productlist

import app.data.api.BundleStringType
import app.dsl.ConfigBuilder
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.product.ProductListArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs

/**
 * Carries the product list arguments alongside the store navigation arguments.
 */
class ProductListNavArgs(
    navArgs: NavigationArgs,
    val productListArgs: ProductListArgs,
    locationId: String,
    storeId: String,
    link: String?,
) : StoreArgs(navArgs, locationId, storeId, link) {

    companion object {
        @JvmField
        val navType = BundleStringType<ProductListNavArgs>(
            serialize = ConfigBuilder.buildConfig {
                +ProductListNavArgs::class
            }.serializer(ProductListNavArgs::class.java)
        )
    }
}
