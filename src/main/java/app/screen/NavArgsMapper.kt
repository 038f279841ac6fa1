/*
 * Bundles fifteen indexed callback bodies and a default behind one Function1. They cover screen
 * lookups on Screens, logging a Throwable, decoding a successful Resource into an Environment2,
 * popUpTo and inclusive options, typing route arguments, and a Modifier call in the default
 * branch. Each branch casts obj to the type it needs, so the caller must pass the matching object
 * for the index it built. Cases 0 and 2 return the same saveCartScreen field.
 */
package app.screen

import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavType
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import environment.Environment2
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.WebArgs
import app.resource.Resource
import app.resource.Success

class NavArgsMapper(val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val it = obj as Screens
        return it.saveCartScreen
      }
      1 -> {
        val it = obj as Screens
        return it.recaptchaEmailConfirmationScreen
      }
      2 -> {
        val it = obj as Screens
        return it.saveCartScreen
      }
      3 -> {
        val e = obj as Throwable
        // Logs through Timber and returns Unit, so it fits a callback that expects a Unit result.
        timber.log.Timber.e(e)
        return Unit
      }
      4 -> {
        val it = obj as Resource<*>
        // A Resource that is not a Success yields null instead of a decoded value, so callers must
        // handle null for every other state.
        if (it !is Success<*>) {
          return null
        } else {
          // The successful payload is a JSON string decoded into an Environment2
          return Gg.b_2.d.b(Environment2.serializer(), it.value as String)
        }
      }
      5 -> {
        val navOptionsBuilder = obj as NavOptionsBuilder
        // Pops back to the splash route pattern. The empty block leaves inclusive at its default
        // of false, so the splash entry itself stays on the stack.
        navOptionsBuilder.popUpTo("splash?commonArgs={commonArgs}&link={link}") {}
        return Unit
      }
      6 -> {
        val popUpToBuilder = obj as PopUpToBuilder
        popUpToBuilder.inclusive = true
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
        it.type = NavType.StringType
        return Unit
      }
      11 -> {
        val it = obj as NavArgumentBuilder
        it.type = WebArgs.navType
        return Unit
      }
      12 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
      13 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      14 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
    }
    // Default branch for any other index, such as 15 or -1. It treats obj as a Modifier, passes it
    // with a fixed float to c_2.a, and returns that result.
    val it = obj as Modifier
    return androidx.compose.foundation.layout.c_2.a(it, 0.4830918f)
  }
}
