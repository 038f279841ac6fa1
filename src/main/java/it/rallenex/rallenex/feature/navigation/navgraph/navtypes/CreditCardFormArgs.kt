/*
 * Declares the navigation arguments for a credit card form: a nullable CreditCardForm with no
 * default, plus the link and navArgs it passes to CommonArgs. Its navType wraps a Moshi adapter
 * for the class, built once with NavigationArgsAdapter registered.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

@JsonClass(generateAdapter = true)
class CreditCardFormArgs(
    val creditCardForm: CreditCardForm?,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : CommonArgs(link, navArgs) {

    companion object {

        val navType = BundleStringType(
            Moshi.Builder().apply {
                add(NavigationArgsAdapter)
            }.run {
                build().adapter(CreditCardFormArgs::class.java)
            }
        )
    }
}
