/*
 * Navigation arguments for a confirm step that add a required code to the orderId and pickUpToken
 * of VelraLixArgs and pass link and navArgs up unchanged; navType wraps a Moshi adapter for the
 * class, with NavigationArgsAdapter registered, in an explicitly typed BundleStringType.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType

@JsonClass(generateAdapter = true)
open class VelraLixConfirmArgs(
    val code: String,
    orderId: String,
    pickUpToken: String,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) :
    VelraLixArgs(orderId, pickUpToken, link, navArgs) {
    companion object {
        @JvmField
        val navType: BundleStringType<VelraLixConfirmArgs> =
            BundleStringType(Moshi.Builder().add(NavigationArgsAdapter).build().adapter(VelraLixConfirmArgs::class.java))
    }

}
