/*
 * Runs one of several one-argument callbacks for store-home navigation, chosen by a fixed case
 * number. The callbacks read screens, configure pops to the root graph or to the hub route, set
 * argument types, or read text from an API response. Case 3 chains to StoreNavLambda(2) for its
 * pop settings. Any index past 12 expects an ApiResponse.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.navigation.productlist.ProductListNavArgs
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreHomeArgs
import navigation.DefaultNavOptions

// Several small lambdas share this class; caseIndex picks the body that runs.
class StoreHomeNavLambda(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            (arg as Screens).registrationFormScreen
        }
        1 -> {
            (arg as Screens).countrySelectionScreen
        }
        2 -> Unit
        3 -> {
            (arg as NavOptionsBuilder).apply {
                // Sets b and then calls popUpTo inside one apply on the same builder, after which
                // the case returns Unit.
                b = true
                // Pops to the root graph, with StoreNavLambda case 2 supplying the pop
                // configuration.
                popUpTo("navigation_graph_root", StoreNavLambda(2) as PopUpToBuilder.() -> Unit)
            }; Unit
        }
        // Unlike case 3, this returns whatever popUpTo returns, and it passes
        // DefaultNavOptions.INSTANCE as the configuration.
        4 -> (arg as NavOptionsBuilder).popUpTo("hub?locationArgs={locationArgs}&tab={tab}&link={link}", DefaultNavOptions.INSTANCE)
        5 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        6 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        7 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        8 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        9 -> (arg as NavArgumentBuilder).run { type = NavType.e }
        10 -> (arg as NavArgumentBuilder).run { type = ProductListNavArgs.navType }
        11 -> (arg as NavArgumentBuilder).run { type = CommonArgs.navType }
        // Every index not matched above reads the response data as a nullable String. Null data
        // yields null, while data of any other type fails the cast.
        12 -> (arg as NavArgumentBuilder).run { type = StoreHomeArgs.navType }
        else -> (arg as ApiResponse<*>).data as String?
    }
}
