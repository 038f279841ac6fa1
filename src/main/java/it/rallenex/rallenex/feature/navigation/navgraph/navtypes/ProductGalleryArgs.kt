/*
 * Holds a required array of image strings and a start index defaulting to 0, and passes link and
 * navArgs to CommonArgs.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
public class ProductGalleryArgs(
    public val images: Array<String>,
    public val index: Int = 0,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : CommonArgs(link, navArgs) {

    public companion object {
        /**
         * Built once in the companion and shared; the Moshi instance has NavigationArgsAdapter
         * registered alongside Moshi's built-in adapters.
         */
        public val navType = BundleStringType(
            Moshi.Builder()
                .add(NavigationArgsAdapter)
                .build()
                .adapter(ProductGalleryArgs::class.java)
        )
    }
}
