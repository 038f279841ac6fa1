/*
 * Maps a fixed caseIndex to one of fifteen callback bodies plus a default, so one class can stand
 * in for several navigation and UI lambdas. Indexes 0–2 pick login-related screens off Screens, 3
 * accepts a StorageValue and answers true, 4 leaves an image request builder unchanged, 5 and 6
 * configure popUpTo on named routes, and 7–14 set the type of a navigation argument. Index 5
 * delegates its popUpTo block to NavRouteFunction(4), which marks the pop inclusive. Each branch
 * casts its input without a check.
 */
package app.screen

import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavType
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ManualProductArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import app.storage3.StorageValue

class NavGraphBuilderFunction(val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val it = obj as Screens
        return it.loginScreen
      }
      1 -> {
        val it = obj as Screens
        return it.forgotPasswordScreen
      }
      2 -> {
        val it = obj as Screens
        return it.passwordResetEmailConfirmationScreen
      }
      3 -> {
        // The cast still runs, so a non-StorageValue input throws before true is returned; the
        // value's contents are never read.
        obj as StorageValue
        return true
      }
      4 -> {
        // Only the type is checked here; the builder is left untouched and Unit is returned.
        obj as coil.request.ImageRequest.Builder
        return Unit
      }
      5 -> {
        val navOptionsBuilder = obj as NavOptionsBuilder
        // NavRouteFunction(4) sets inclusive = true, so the subscription route entry is popped
        // along with everything above it.
        navOptionsBuilder.popUpTo(
            "profile/subscription?commonArgs={commonArgs}&updated={updated}&link={link}", NavRouteFunction(4) as PopUpToBuilder.() -> Unit)
        return Unit
      }
      6 -> {
        val navOptionsBuilder = obj as NavOptionsBuilder
        // The empty block keeps the default non-inclusive pop, so the store route stays on the
        // back stack, unlike the pop in case 5.
        navOptionsBuilder.popUpTo("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}") {}
        return Unit
      }
      7 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
      8 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      9 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      10 -> {
        val it = obj as NavArgumentBuilder
        it.type = ManualProductArgs.navType
        return Unit
      }
      11 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      12 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      13 -> {
        val it = obj as NavArgumentBuilder
        it.type = StoreArgs.navType
        return Unit
      }
      14 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
    }
    // Default for any other index: expects Unit and does nothing, so a non-Unit argument fails the
    // cast.
    obj as Unit
    return Unit
  }
}
