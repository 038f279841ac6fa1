/*
 * Holds the arguments for a manual product destination on top of the store arguments, with a
 * string navigation type backed by Moshi.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ProductDetailTracking
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * productId may be null and productTracking is required. locationId and storeId have no defaults
 * and are passed up to StoreArgs together with link and navArgs.
 */
@JsonClass(generateAdapter = true)
class ManualProductArgs(
  val productId: String?,
  val productTracking: ProductDetailTracking,
  locationId: String,
  storeId: String,
  link: String? = null,
  navArgs: NavigationArgs = NavigationArgs(),
) : StoreArgs(locationId, storeId, link, navArgs) {

  companion object {
    /**
     * The adapter is built once on first access. It registers NavigationArgsAdapter and KotlinJsonAdapterFactory for
     * the ManualProductArgs fields.
     */
    val navType =
      BundleStringType(
        Moshi.Builder()
          .apply {
            add(NavigationArgsAdapter)
            // Added after NavigationArgsAdapter, so Moshi consults that adapter before this
            // factory.
            add(KotlinJsonAdapterFactory())
          }
          .build()
          .adapter(ManualProductArgs::class.java),
      )
  }
}
