/*
 * Declares navigation arguments for a store screen by adding a storeId to LocationArgs, and builds
 * a navType that hands them to BundleStringType through a Moshi JSON adapter. The class is open so
 * StoreHomeArgs can extend it.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Moshi codegen generates an adapter for this constructor, which adapter(StoreArgs::class.java)
 * below looks up.
 */
@JsonClass(generateAdapter = true)
open class StoreArgs(
    locationId: String,
    val storeId: String,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
): LocationArgs(
    navArgs = navArgs,
    locationId = locationId,
    link = link
){
    /**
     * The Moshi instance and adapter are built once, when the companion is first initialized.
     */
    companion object{
        // Navigation type that carries these args serialized as JSON
        val navType: BundleStringType<StoreArgs> = BundleStringType(
            Moshi.Builder().apply {
                // Registered before build() so the built Moshi can handle the NavigationArgs-typed
                // navArgs value.
                add(NavigationArgsAdapter)
            }.build().adapter(StoreArgs::class.java)
        )
    }
}
