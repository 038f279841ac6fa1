/*
 * Base navigation arguments holding an optional link and a NavigationArgs that defaults to a fresh
 * instance; subclasses pass both up, and navType wraps a Moshi adapter for CommonArgs in a
 * BundleStringType.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType

@JsonClass(generateAdapter = true)
open class CommonArgs(val link: String? = null, val navArgs: NavigationArgs = NavigationArgs()) {
    companion object {
        @JvmField
        val navType = BundleStringType(Moshi.Builder().add(NavigationArgsAdapter).build().adapter(CommonArgs::class.java))
    }

}
