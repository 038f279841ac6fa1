/*
 * Carries a product id and an optional funnel to a navigation destination, with store and link
 * fields passed to StoreArgs; navType is built from a Moshi adapter for the whole class.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

@JsonClass(generateAdapter = true)
class ReplacementsSelectionArgs(
    val productId: String,
    val funnel: String? = null,
    locationId: String,
    storeId: String,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs(),
) : StoreArgs(navArgs = navArgs, link = link, locationId = locationId, storeId = storeId) {

    companion object {
        /**
         * NavigationArgsAdapter is added because the generated adapter takes its navArgs adapter
         * from this Moshi.
         */
        private val defaultAdapter = Moshi.Builder()
            .add(NavigationArgsAdapter)
            .build()
            .adapter(ReplacementsSelectionArgs::class.java)

        val navType = BundleStringType(defaultAdapter)
    }
}
