/*
 * Selects one callback body by caseIndex. Indexes 0–2 are screen lookups on Screens, 3 and 4 pop
 * the root navigation graph, 5–12 type route arguments, and the default is a Modifier transform.
 * Case 3 reuses NavArgsFallbackFunction(4) as its popUpTo block, while case 4 here sets the same
 * inclusive flag directly. Each branch casts obj to its expected type, so the object passed in
 * must match the index.
 */
package app.screen

import androidx.navigation.PopUpToBuilder
import androidx.navigation.NavType
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FormAddressArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import ui.ModifierUtils

class NavGraphRootFunction(val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val it = obj as Screens
        return it.formAddressScreen
      }
      1 -> {
        val it = obj as Screens
        return it.onboardingScreen
      }
      2 -> {
        val it = obj as Screens
        return it.forgotPasswordScreen
      }
      3 -> {
        val navOptionsBuilder = obj as NavOptionsBuilder
        // Because NavArgsFallbackFunction(4) sets inclusive, the navigation_graph_root entry is
        // popped as well, which clears the back stack up to and including that graph.
        navOptionsBuilder.popUpTo("navigation_graph_root", NavArgsFallbackFunction(4) as PopUpToBuilder.() -> Unit)
        return Unit
      }
      4 -> {
        val popUpToBuilder = obj as PopUpToBuilder
        popUpToBuilder.inclusive = true
        return Unit
      }
      5 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
      6 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      7 -> {
        val it = obj as NavArgumentBuilder
        it.type = FormAddressArgs.navType
        return Unit
      }
      8 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
      9 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      10 -> {
        val it = obj as NavArgumentBuilder
        it.type = NavType.StringType
        return Unit
      }
      11 -> {
        val it = obj as NavArgumentBuilder
        it.type = StoreArgs.navType
        return Unit
      }
      12 -> {
        val it = obj as NavArgumentBuilder
        it.type = CommonArgs.navType
        return Unit
      }
    }
    // Any other index, for example 13, treats obj as a Modifier and returns whatever
    // ModifierUtils.modify produces.
    val it = obj as Modifier
    return ModifierUtils.modify(it)
  }
}
