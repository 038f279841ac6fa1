/*
 * Selects, by the kind fixed at construction, one of several single-argument bodies used while
 * wiring navigation. A body may read an entry from Screens or a Button, configure popUpTo on a
 * NavOptionsBuilder, give a route argument its NavType, or log a sign-in exception. Each body
 * casts p1 to the type it expects, so the caller must pair each kind with the matching argument.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.logging.Logger
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.GenericDialogArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import androidx.navigation.NavType

/** Single-argument callbacks sharing one class; [kind] selects the body. */
class AuthNavigationBuilder(@JvmField val kind: Int) : (Any) -> Any? {
    /**
     * Any kind outside 0 to 13 falls to the logging branch, so p1 must then be an Exception or the
     * cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> (p1 as Screens).splashScreen
        1 -> (p1 as Screens).shoppingListRecoverScreen
        2 -> (p1 as Button).button
        3 -> Unit
        // Pops back to the registration route; the nested StoreHomeNavigationBuilder(3) sets
        // inclusive, so that route is removed as well.
        4 -> {
            (p1 as NavOptionsBuilder).popUpTo(
                "registration?commonArgs={commonArgs}&nextLink={nextLink}&link={link}",
                StoreHomeNavigationBuilder(3) as PopUpToBuilder.() -> Unit
            )
            Unit
        }
        // With no PopUpToBuilder block, inclusive keeps its default of false and the hub route
        // stays on the back stack.
        5 -> {
            (p1 as NavOptionsBuilder).popUpTo("hub?locationArgs={locationArgs}&tab={tab}&link={link}")
            Unit
        }
        6 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        7 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        8 -> {
            (p1 as NavArgumentBuilder).type = GenericDialogArgs.navType
            Unit
        }
        9 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        10 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        11 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        12 -> {
            (p1 as NavArgumentBuilder).type = StoreArgs.navType
            Unit
        }
        13 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        else -> {
            // A null message is concatenated as the text null.
            val exception = p1 as Exception
            Logger.error("Apple sign in failed: " + exception.message)
            Unit
        }
    }
}
