package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType

/**
 * Open so VelraLixConfirmArgs can add code; orderId and pickUpToken are required, while
 * link and navArgs use defaults when absent.
 */
@JsonClass(generateAdapter = true)
open class VelraLixArgs(val orderId: String, val pickUpToken: String, link: String? = null, navArgs: NavigationArgs = NavigationArgs()) :
    CommonArgs(link, navArgs) {
    companion object {
        @JvmField
        val navType = BundleStringType(Moshi.Builder().add(NavigationArgsAdapter).build().adapter(VelraLixArgs::class.java))
    }

}
