/*
 * Serves as a case-indexed Function1 for navigation callbacks. Its cases cover screen lookups,
 * reading a Button's field, inclusive popUpTo options, typing route arguments, formatting a map
 * entry, and logging a failed sign-up in the default branch. The string NavType is read once into
 * argumentType before dispatch and shared by cases 6, 8, 9, 12 and 13. NavGraphBuilderFunction
 * reuses case 4 as its popUpTo block.
 */
package app.screen

import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavType
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WebArgs

class NavRouteFunction(val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    // Read before the when so every string-typed case uses the same value; it is evaluated even
    // for cases that never use it.
    val argumentType = NavType.StringType
    when (caseIndex) {
      0 -> {
        val it = obj as Screens
        return it.jallaVoScreen
      }
      1 -> {
        val it = obj as Screens
        return it.autocompleteAddressScreen
      }
      2 -> {
        val it = obj as Screens
        return it.recaptchaEmailConfirmationScreen
      }
      3 -> {
        val it = obj as Button
        return it.button
      }
      4 -> {
        val popUpToBuilder = obj as PopUpToBuilder
        popUpToBuilder.inclusive = true
        return Unit
      }
      5 -> {
        val navOptionsBuilder = obj as NavOptionsBuilder
        // The inline block sets inclusive itself, which has the same effect as passing
        // NavRouteFunction(4).
        navOptionsBuilder.popUpTo("search?storeArgs={storeArgs}&link={link}", { inclusive = true })
        return Unit
      }
      6 -> {
        val it = obj as NavArgumentBuilder
        it.type = argumentType
        return Unit
      }
      7 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
      8 -> {
        val it = obj as NavArgumentBuilder
        it.type = argumentType
        return Unit
      }
      9 -> {
        val it = obj as NavArgumentBuilder
        it.type = argumentType
        return Unit
      }
      10 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
      11 -> {
        val it = obj as NavArgumentBuilder
        it.type = WebArgs.navType
        return Unit
      }
      12 -> {
        val it = obj as NavArgumentBuilder
        it.type = argumentType
        return Unit
      }
      13 -> {
        val it = obj as NavArgumentBuilder
        it.type = argumentType
        return Unit
      }
      14 -> {
        val it = obj as Map.Entry<*, *>
        val key = it.key
        // Formats one entry as key=value. For an entry of "q" to null this yields "q=null",
        // because string templates print null as text.
        return "$key=${it.value}"
      }
    }
    // Default for other indexes, for example 15: expects an Exception and logs its message; a null
    // message prints as null.
    val e = obj as Exception
    timber.log.Timber.e("Apple sign up failed: ${e.message}")
    return Unit
  }
}
