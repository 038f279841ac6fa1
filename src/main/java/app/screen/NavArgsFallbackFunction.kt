/*
 * Dispatches on a fixed case index so one class can serve as many small navigation callbacks.
 * Indexes 0–2 read a screen entry off a Screens object, 3 reads a place id off an autocomplete
 * result, 4 marks a popUpTo as inclusive, and the rest set a navigation argument's type. Each
 * branch casts obj to the type it expects, so passing the wrong object for an index throws
 * ClassCastException. NavGraphRootFunction passes NavArgsFallbackFunction(4) as its popUpTo block.
 */
package app.screen

import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavType
import app.model.address.MapsAutocompleteResult
import androidx.navigation.NavArgumentBuilder
import app.data.api.ApiServiceHolder
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs

/**
 * caseIndex is set at construction and picks the branch on every invoke; values of 12 and above,
 * and negative values, fall through to the trailing default.
 */
class NavArgsFallbackFunction(val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val it = obj as Screens
        return it.confirmAddressScreen
      }
      1 -> {
        val it = obj as Screens
        return it.zenviRenScreen
      }
      2 -> {
        val it = obj as Screens
        return it.registrationConsentScreen
      }
      3 -> {
        val it = obj as MapsAutocompleteResult
        return it.placeId
      }
      4 -> {
        val popUpToBuilder = obj as PopUpToBuilder
        // Inclusive means the destination named in popUpTo is removed from the back stack as well,
        // not just the entries above it.
        popUpToBuilder.inclusive = true
        return Unit
      }
      5 -> {
        val it = obj as NavArgumentBuilder
        it.type = ApiServiceHolder.apiService
        return Unit
      }
      6 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      7 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      8 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      9 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
      10 -> {
        val it = obj as NavArgumentBuilder
        it.type = StoreArgs.navType
        return Unit
      }
      11 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
    }
    // Any index not matched above, for example 12 or -1, treats obj as a NavArgumentBuilder and
    // gives it the string type.
    val it = obj as NavArgumentBuilder
    it.type = NavType.StringType
    return Unit
  }
}
