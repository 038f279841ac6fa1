package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType
import q9.JsonClass
import q9.Moshi
import t9.b_2

/**
 * orderId has a default but locationId and storeId after it do not, so a caller that omits orderId
 * must pass the later arguments by name.
 */
@JsonClass(generateAdapter = true)
public class ProductArgs(
    public val productId: String,
    public val productTracking: ProductDetailTracking,
    public val orderId: String? = null,
    locationId: String,
    storeId: String,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : StoreArgs(navArgs, locationId, storeId, link) {

    public companion object {
        public val ADAPTER = BundleStringType(
            Moshi.Builder()
                .b(NavigationArgsAdapter)
                .c(b_2())
                .build()
                .adapter(ProductArgs::class.java)
        )
    }
}
