/*
 * Declares navigation arguments carrying a required Filters value plus the link and navArgs passed
 * to CommonArgs. Its navType wraps a Moshi adapter for FiltersArgs, built once on a builder that
 * first goes through registerVerticalList and then gets NavigationArgsAdapter.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.Filters
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.model.registerVerticalList

@JsonClass(generateAdapter = true)
class FiltersArgs(
    val filters: Filters,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : CommonArgs(link, navArgs) {

    companion object {

        val navType = BundleStringType(
            Moshi.Builder().apply {
                registerVerticalList()
                add(NavigationArgsAdapter)
            }.run {
                build().adapter(FiltersArgs::class.java)
            }
        )
    }
}
