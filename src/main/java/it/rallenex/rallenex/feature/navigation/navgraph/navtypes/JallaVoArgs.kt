/*
 * Carries a product id, a quantity and optional notes to a navigation destination, with the store
 * and link fields handed to StoreArgs; navType wraps a Moshi adapter for the whole object.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

@JsonClass(generateAdapter = true)
class JallaVoArgs(
    val productId: String,
    val quantity: Float,
    val notes: String?,
    locationId: String,
    storeId: String,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs(),
) : StoreArgs(navArgs = navArgs, link = link, locationId = locationId, storeId = storeId) {

    companion object {
        /**
         * The generated adapter gets its NavigationArgs field adapter from this Moshi instance, so
         * NavigationArgsAdapter is added before build.
         */
        private val defaultAdapter = Moshi.Builder()
            .add(NavigationArgsAdapter)
            .build()
            .adapter(JallaVoArgs::class.java)

        val navType = BundleStringType(defaultAdapter)
    }
}
