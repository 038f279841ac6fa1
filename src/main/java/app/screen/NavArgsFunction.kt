/*
 * Implements one function object whose behaviour is fixed by k. Cases 0 and 1 read one screen from
 * a Screens value, case 2 returns true whatever it is given, and cases 3 and 4 set a pop-up-to
 * target on a NavOptionsBuilder. Every other case sets a NavArgumentBuilder's type. Each branch
 * casts the argument to the type it expects, so a value of the wrong kind for a given k makes the
 * cast throw.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import app.navigation.DefaultNavOptions
import app.navigation.NavArgumentTypes
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.FiltersArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs

// Shared body of several small lambdas (screen getters, nav options, nav argument types), chosen by k.
class NavArgsFunction(val k: Int) : (Any?) -> Any? {
    /**
     * k never changes after construction, so an instance always runs the same branch. Any k above
     * 11 or below 0 falls through to the else branch and sets CommonArgs.navType.
     */
    override fun invoke(value: Any?) = when(k) {
        0 -> (value as Screens).secureBrowserScreen
        1 -> (value as Screens).registrationFormScreen
        2 -> true
        3 -> {
            (value as NavOptionsBuilder).popUpTo("navigation_graph_root") { inclusive = true }
            Unit
        }
        4 -> {
            (value as NavOptionsBuilder).popUpTo("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}", DefaultNavOptions)
            Unit
        }
        5 -> {
            (value as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        6 -> {
            (value as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        7 -> {
            (value as NavArgumentBuilder).type = FiltersArgs.navType
            Unit
        }
        8 -> {
            (value as NavArgumentBuilder).type = NavArgumentTypes.navType
            Unit
        }
        9 -> {
            (value as NavArgumentBuilder).type = NavArgumentTypes.navType
            Unit
        }
        10 -> {
            (value as NavArgumentBuilder).type = StoreArgs.navType
            Unit
        }
        11 -> {
            (value as NavArgumentBuilder).type = NavArgumentTypes.navType
            Unit
        }
        else -> {
            (value as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
    }
}
