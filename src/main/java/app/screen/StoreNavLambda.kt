/*
 * Works as one of several one-argument callbacks for store navigation, chosen by a fixed case
 * number. The callbacks read screens, flag a pop-up option, pop to the store route, assign
 * argument types or read text from an API response. Case 2 is also the pop configuration that
 * StoreHomeNavLambda case 3 uses. Each case casts its argument and fails if the caller passes
 * another type.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.VelraLixConfirmArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import navigation.DefaultNavOptions

// Several small lambdas share this class; caseIndex picks the body that runs.
class StoreNavLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Any index past 11 reads ApiResponse data as a String?, matching StoreHomeNavLambda's
     * fallback. Null data gives null.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            (arg as Screens).profileUpdatedScreen
        }
        1 -> {
            (arg as Screens).jallaVoScreen
        }
        2 -> {
            (arg as PopUpToBuilder).apply {
                // StoreHomeNavLambda case 3 passes this case to popUpTo for the root graph, so
                // changing it changes that pop as well.
                a = true
            }; Unit
        }
        // Pops to the store route, named by its full placeholder template, and returns popUpTo's
        // own result rather than Unit.
        3 -> {
            (arg as NavOptionsBuilder).popUpTo("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}", DefaultNavOptions.INSTANCE)
        }
        4 -> {
            (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        }
        5 -> (arg as NavArgumentBuilder).run { type = VelraLixConfirmArgs.navType }
        6 -> {
            (arg as NavArgumentBuilder).run { type = NavType.e }
        }
        7 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        8 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        9 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        10 -> {
            (arg as NavArgumentBuilder).run { type = NavType.e }
        }
        // This is the only case in this class that assigns NavType.d. The other type cases use
        // NavType.e or an args object's navType.
        11 -> (arg as NavArgumentBuilder).run { type = NavType.d }
        else -> (arg as ApiResponse<*>).data as String?
    }
}
