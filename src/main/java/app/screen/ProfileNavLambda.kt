/*
 * Dispatches on a fixed case number to act as one of several one-argument callbacks for profile
 * navigation. The callbacks read screens, pop to the age-and-gender route, assign argument types,
 * or, for any index past 10, call applyModifier on a ColumnScope. The pop case hands its settings
 * to PopUpLambda(6). Each case depends on the caller passing the exact type it casts to.
 */
package app.screen

import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.compose.foundation.layout.ColumnScope
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.JallaVoArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs

// Several small lambdas share this class; caseIndex picks the body that runs.
class ProfileNavLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        // Cases 0 and 1 only read one property of the given Screens and return it.
        0 -> (arg as Screens).logoutScreen
        1 -> {
            (arg as Screens).registrationEmailConfirmationScreen
        }
        // Pops to the age-and-gender route template, with PopUpLambda case 6 as the pop
        // configuration. It relies on the same Function1-to-receiver-type cast used across these
        // classes, and it returns Unit.
        2 -> {
            (arg as NavOptionsBuilder).popUpTo("profile/age-and-gender?commonArgs={commonArgs}&link={link}", PopUpLambda(6) as PopUpToBuilder.() -> Unit); Unit
        }
        3 -> {
            (arg as NavArgumentBuilder).run { type = NavType.e }
        }
        4 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        5 -> (arg as NavArgumentBuilder).run { type = StoreArgs.navType }
        6 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        7 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        // Unlike its sibling cases, which read a navType field, this one assigns
        // JallaVoArgs.adapter3 as the argument's type.
        8 -> (arg as NavArgumentBuilder).run { type = JallaVoArgs.adapter3 }
        9 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        // Indices outside 0..10 treat arg as a ColumnScope and apply the empty Modifier
        // companion with true.
        10 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        else -> {
            (arg as ColumnScope).applyModifier(Modifier, true)
        }
    }
}
