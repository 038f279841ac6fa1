/*
 * Holds a required title, an optional message and content array, and the link and navArgs passed
 * to CommonArgs, which default to null and NavigationArgs().
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
public class ManualProductPriceArgs(
    public val title: String,
    public val message: String?,
    public val content: Array<String>?,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : CommonArgs(link, navArgs) {

    public companion object {
        public val navType = BundleStringType(
            Moshi.Builder()
                .add(NavigationArgsAdapter)
                .build()
                .adapter(ManualProductPriceArgs::class.java)
        )
    }
}
