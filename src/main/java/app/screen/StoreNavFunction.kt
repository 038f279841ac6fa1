/*
 * Holds store-flow callbacks in one Function1 class whose constructor kind selects the branch that
 * invoke runs. The branches read screens from Screens, parse an optional string to an Int, pop the
 * back stack to the store route, and set navigation argument types. Kind 5 makes a pop inclusive,
 * and NavGraphFunction kind 4 also passes it as its pop-up block.
 */
package app.screen

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.PopUpToBuilder
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import navigation.DefaultNavOptions
import navigation.NavArgumentTypes
import text.IntParser

// Shared lambda implementations; [kind] selects which one runs.
class StoreNavFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every kind other than 0 through 12 takes the final branch and sets the string type.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val obj = p1 as Screens
                return obj.addressPickerScreen
            }
            1 -> {
                val obj = p1 as Screens
                return obj.claimManagementDeleteScreen
            }
            2 -> {
                p1 as FragmentContainerView
                return Unit
            }
            3 -> {
                // A null input skips the parser entirely and yields 0. A non-null string yields 0
                // only when IntParser.parse itself returns null.
                val s1 = p1 as String?
                // Falls back to 0 when the value is missing or not a number
                return s1?.let { IntParser.parse(it) } ?: 0
            }
            4 -> {
                val builder = p1 as androidx.navigation.NavOptionsBuilder
                // DefaultNavOptions is applied as the PopUpToBuilder block, so its settings decide
                // whether the store entry itself is popped. NavGraphFunction kind 3 passes no
                // block for the same route.
                builder.popUpTo("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}", DefaultNavOptions)
                return Unit
            }
            5 -> {
                val builder = p1 as PopUpToBuilder
                // This branch is shared with NavGraphFunction kind 4; turning inclusive off here
                // would leave the profile web view entry on the back stack there.
                builder.inclusive = true
                return Unit
            }
            6 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            7 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            8 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            9 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                // Kinds 9 and 10 set CommonArgs.navType and kind 12 sets StoreArgs.navType; every
                // other argument kind uses the shared string type.
                builder.type = CommonArgs.navType
                return Unit
            }
            10 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = CommonArgs.navType
                return Unit
            }
            11 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
            12 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = StoreArgs.navType
                return Unit
            }
            else -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavArgumentTypes.stringType
                return Unit
            }
        }
    }
}
