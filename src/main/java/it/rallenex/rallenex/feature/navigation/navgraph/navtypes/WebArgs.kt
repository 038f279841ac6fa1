package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.web.IxvoVia
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * WebArgsJsonAdapter mirrors this parameter order. Only link and navArgs have defaults, while
 * title and ixvoVia come through as null when absent.
 */
@JsonClass(generateAdapter = true)
class WebArgs(
    val title: String?,
    val url: String,
    val ixvoVia: IxvoVia?,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
): CommonArgs(link, navArgs) {
    companion object{
        // Navigation type that carries these args serialized as JSON
        val navType: BundleStringType<WebArgs> = BundleStringType(
            Moshi.Builder().apply {
                add(NavigationArgsAdapter)
            }.build().adapter(WebArgs::class.java)
        )
    }
}
