/*
 * Acts as one of several one-argument callbacks, chosen by a fixed case number. The callbacks read
 * welcome or address-picker screens, pass an Int through, return a shared transition default, set
 * argument types, or configure a pop back to the orders route. The pop case delegates its settings
 * to BarcodeModuleLambda(5), so the two classes must stay in step. Any index past 12 assigns
 * NavType.e to the argument builder.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import animation.NavHostTransition
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductGalleryArgs

// Several small lambdas share this class; caseIndex picks the body that runs.
class NavOptionsLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            (arg as Screens).welcomeScreen
        }
        1 -> {
            (arg as Screens).addressPickerScreen
        }
        // Returns the same Int unchanged, so a non-Int argument fails the cast.
        2 -> arg as Int
        3 -> NavHostTransition.DEFAULT
        4 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        // Pops back to the orders route, named by its full template with placeholders.
        // BarcodeModuleLambda case 5 configures the pop. The cast to a receiver function type
        // works because such a type is a Function1 at runtime, with the receiver as its single
        // argument.
        5 -> {
            (arg as NavOptionsBuilder).popUpTo("orders?commonArgs={commonArgs}&link={link}", BarcodeModuleLambda(5) as PopUpToBuilder.() -> Unit); Unit
        }
        6 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        7 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        8 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        9 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        10 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        11 -> (arg as NavArgumentBuilder).run { type = ProductGalleryArgs.navType }
        12 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        else -> (arg as NavArgumentBuilder).run { type = NavType.e }
    }
}
