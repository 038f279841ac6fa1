/*
 * Holds the arguments for a generic dialog destination, together with a navigation type that
 * carries them as a string through a Moshi instance able to read UiAction polymorphically.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import app.architecture.UiAction
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.dialog.GenericDialogData
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import it.rallenex.rallenex.feature.widget.card.CardUIAction
import quabevel.json.SingleOrListJsonAdapterFactory
import app.model.registerVerticalList
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * genericDialogData has no default, while link and navArgs default to null and to NavigationArgs()
 * and are passed up to CommonArgs.
 */
@JsonClass(generateAdapter = true)
class GenericDialogArgs(
  val genericDialogData: GenericDialogData,
  link: String? = null,
  navArgs: NavigationArgs = NavigationArgs(),
) : CommonArgs(link, navArgs) {

  companion object {
    val navType = BundleStringType(
      Moshi.Builder().apply {
        registerVerticalList()
        add(SingleOrListJsonAdapterFactory)
        add(NavigationArgsAdapter)
        add(KotlinJsonAdapterFactory())
        // UiAction values are told apart by a "UIAction" label key. Only
        // CardUIAction.OnDeleteClick is registered, so reading any other label fails.
        add(
          PolymorphicJsonAdapterFactory
            .of(UiAction::class.java, "UIAction")
            .withSubtype(CardUIAction.OnDeleteClick::class.java, "CardUIAction_OnDeleteClick"),
        )
      }.build().adapter(GenericDialogArgs::class.java),
    )
  }
}
