/*
 * Holds the arguments for an info alert destination, together with a string navigation type. Its
 * Moshi instance calls registerVerticalList and adds SingleOrListJsonAdapterFactory and
 * NavigationArgsAdapter before the reflective Kotlin adapters.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import quabevel.json.SingleOrListJsonAdapterFactory
import app.model.registerVerticalList

/**
 * infoAlert is required, while link and navArgs default to null and to NavigationArgs() and are
 * passed up to CommonArgs.
 */
@JsonClass(generateAdapter = true)
class InfoAlertArgs(
  val infoAlert: InfoAlert,
  link: String? = null,
  navArgs: NavigationArgs = NavigationArgs(),
) : CommonArgs(link, navArgs) {

  companion object {
    /**
     * Built once, when the companion is initialized, and shared by every later use of navType.
     */
    val navType =
      BundleStringType(
        Moshi.Builder()
          .apply {
            registerVerticalList()
            add(SingleOrListJsonAdapterFactory)
            add(NavigationArgsAdapter)
          }
          // The alert's buttons hold models without generated adapters (availability): read by reflection.
          .addLast(KotlinJsonAdapterFactory())
          .build()
          .adapter(InfoAlertArgs::class.java),
      )
  }
}
