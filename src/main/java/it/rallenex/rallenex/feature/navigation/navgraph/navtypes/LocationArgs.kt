/*
 * Holds a required locationId plus the common link and navArgs, with a string navigation type
 * whose Moshi instance adds only NavigationArgsAdapter.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

/**
 * Declared open, so other argument types may extend it.
 */
@JsonClass(generateAdapter = true)
open class LocationArgs(
  val locationId: String,
  link: String? = null,
  navArgs: NavigationArgs = NavigationArgs(),
) : CommonArgs(link, navArgs) {

  companion object {
    val navType =
      BundleStringType(
        Moshi.Builder()
          .apply { add(NavigationArgsAdapter) }
          .build()
          .adapter(LocationArgs::class.java),
      )
  }
}
