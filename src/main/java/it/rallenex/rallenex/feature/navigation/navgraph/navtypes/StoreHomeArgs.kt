/*
 * Extends StoreArgs with an optional store logo and color for a store home screen. Its own navType
 * uses a separate Moshi instance that adds a reflection-based Kotlin factory to the same
 * NavigationArgsAdapter.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The two new nullable parameters have no defaults and come first; the remaining four are passed
 * unchanged to StoreArgs.
 */
@JsonClass(generateAdapter = true)
class StoreHomeArgs(
    val storeLogo: String?,
    val storeColor: Int?,
    locationId: String,
    storeId: String,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
): StoreArgs(locationId, storeId, link, navArgs){
    /**
     * This navType hides StoreArgs.navType, so callers must pick the companion matching the
     * screen's argument type.
     */
    companion object{
        // Navigation type that carries these args serialized as JSON
        val navType: BundleStringType<StoreHomeArgs> = BundleStringType(
            Moshi.Builder().apply {
                add(NavigationArgsAdapter)
                // Moshi tries factories in the order added, so NavigationArgsAdapter is consulted
                // before this one.
                add(KotlinJsonAdapterFactory())
            }.build().adapter(StoreHomeArgs::class.java)
        )
    }
}
