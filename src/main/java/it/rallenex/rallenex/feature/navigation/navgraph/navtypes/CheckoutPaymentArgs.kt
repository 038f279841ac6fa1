/*
 * Navigation arguments for a checkout payment screen, adding required orderId, title and url to
 * the optional link and navArgs of CommonArgs; navType wraps a Moshi adapter for the class, with
 * NavigationArgsAdapter registered, in a BundleStringType.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import app.data.api.BundleStringType

@JsonClass(generateAdapter = true)
class CheckoutPaymentArgs(val orderId: String, val title: String, val url: String, link: String? = null, navArgs: NavigationArgs = NavigationArgs()) :
    CommonArgs(link, navArgs) {
    companion object {
        @JvmField
        val navType = BundleStringType(Moshi.Builder().add(NavigationArgsAdapter).build().adapter(CheckoutPaymentArgs::class.java))
    }

}
