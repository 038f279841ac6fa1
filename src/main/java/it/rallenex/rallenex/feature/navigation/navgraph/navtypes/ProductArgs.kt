/*
 * Holds a product id, tracking data and an optional orderId, and passes locationId, storeId, link
 * and navArgs on to StoreArgs. orderId, link and navArgs have defaults, which
 * ProductArgsJsonAdapter fills in when their keys are missing.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@JsonClass(generateAdapter = true)
public class ProductArgs(
    public val productId: String,
    public val productTracking: ProductDetailTracking,
    public val orderId: String? = null,
    locationId: String,
    storeId: String,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : StoreArgs(locationId, storeId, link, navArgs) {

    public companion object {
        /**
         * Unlike the ManualProductPriceArgs and ProductGalleryArgs navTypes, this Moshi instance
         * also has KotlinJsonAdapterFactory, which builds reflection-based adapters for Kotlin
         * classes.
         */
        public val navType = BundleStringType(
            Moshi.Builder()
                .add(NavigationArgsAdapter)
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(ProductArgs::class.java)
        )
    }
}
