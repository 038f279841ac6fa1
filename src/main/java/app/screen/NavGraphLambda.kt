/*
 * Serves as one of several one-argument callbacks for the navigation graph, picked by a fixed case
 * number. The callbacks read a screen from Screens, supply a shared text default, fill image
 * placeholder fields, flag a pop-up option or assign a navigation argument's type. Each case casts
 * its argument to the type it expects and fails on any other. Indices past 13 ignore the argument
 * and return Unit.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import animation.TextComposable
import imaging.ImageLoadRequest
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.LocationArgs

// Several small lambdas share this class; caseIndex picks the body that runs.
class NavGraphLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            (arg as Screens).productScreen
        }
        1 -> {
            (arg as Screens).logoutScreen
        }
        // Ignores arg entirely and always returns the same shared default, whatever is passed in.
        2 -> TextComposable.DEFAULT
        3 -> {
            (arg as ImageLoadRequest.ContentScope).apply {
                // Both placeholder fields are written on the same request scope, and then the case
                // returns Unit.
                placeholderResId = 2131165406 // drawable resource id
                placeholder = null
            }; Unit
        }
        // Cases 4 through 13 differ only in the NavType they assign. Because the run block ends in
        // an assignment, each returns Unit.
        4 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        5 -> {
            (arg as PopUpToBuilder).apply {
                a = true
            }; Unit
        }
        6 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        7 -> (arg as NavArgumentBuilder).run { type = VelraLixArgs.navType }
        8 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        9 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        10 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        11 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        12 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        13 -> (arg as NavArgumentBuilder).run { type = LocationArgs.navType }
        else -> Unit
    }
}
