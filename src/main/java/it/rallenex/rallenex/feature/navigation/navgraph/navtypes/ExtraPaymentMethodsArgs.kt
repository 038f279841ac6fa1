/*
 * Declares navigation arguments carrying a required ExtraPaymentMethodsData alongside the link and
 * navArgs passed to CommonArgs. The companion's navType wraps a Moshi adapter for the class,
 * created once when the companion is initialized.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.checkout.ExtraPaymentMethodsData
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@JsonClass(generateAdapter = true)
class ExtraPaymentMethodsArgs(
    val extraData: ExtraPaymentMethodsData,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : CommonArgs(link, navArgs) {

    companion object {

        /**
         * Each Args type builds its own Moshi instance, so KotlinJsonAdapterFactory and NavigationArgsAdapter are
         * registered for this adapter only.
         */
        val navType = BundleStringType(
            Moshi.Builder().apply {
                add(NavigationArgsAdapter)
                // Moshi consults factories in the order they are added, so NavigationArgsAdapter
                // takes precedence over KotlinJsonAdapterFactory for any type both could handle.
                add(KotlinJsonAdapterFactory())
            }.run {
                build().adapter(ExtraPaymentMethodsArgs::class.java)
            }
        )
    }
}
