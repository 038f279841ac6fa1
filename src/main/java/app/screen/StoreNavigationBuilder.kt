/*
 * Gathers further one-argument navigation callbacks, with the body chosen by the kind given at
 * construction. Kinds 0 to 2 read a screen entry from Screens, kind 3 marks a popUpTo as
 * inclusive, kind 4 pops to the hub route, and the remaining kinds set a route argument's NavType.
 * Kind 3 is the block that ScreenNavigationBuilder(4) nests.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import androidx.navigation.NavType

/** Single-argument callbacks sharing one class; [kind] selects the body. */
class StoreNavigationBuilder(@JvmField val kind: Int) : (Any) -> Any? {
    /**
     * A p1 that is not of the type the chosen kind casts to throws ClassCastException.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> (p1 as Screens).countrySelectionScreen
        1 -> (p1 as Screens).profileUpdatedScreen
        2 -> (p1 as Screens).searchAddressScreen
        3 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
        4 -> {
            (p1 as NavOptionsBuilder).popUpTo("hub?locationArgs={locationArgs}&tab={tab}&link={link}")
            Unit
        }
        5 -> {
            (p1 as NavArgumentBuilder).type = StoreArgs.navType
            Unit
        }
        6 -> {
            (p1 as NavArgumentBuilder).type = s_2.d
            Unit
        }
        7 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        8 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        9 -> {
            (p1 as NavArgumentBuilder).type = CommonArgs.navType
            Unit
        }
        // Kind 10 and every kind outside 0 to 11, which the else branch catches, set the same
        // StoreArgs type as kind 5.
        10 -> {
            (p1 as NavArgumentBuilder).type = StoreArgs.navType
            Unit
        }
        11 -> {
            (p1 as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        else -> {
            (p1 as NavArgumentBuilder).type = StoreArgs.navType
            Unit
        }
    }
}
