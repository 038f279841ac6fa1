/*
 * Maps an integer index to one of thirteen numbered bodies or a fallback, each casting its single
 * argument to the type that body expects and then reading a property from it or configuring it.
 * The numbered bodies read Screens entries, a Button's button, mark a PopUpToBuilder inclusive or
 * set a NavArgumentBuilder's type. The fallback returns an ApiResponse's data. Each instance is
 * itself a Function1, so other dispatch classes can pass CheckoutRouteLambda(4) or (5) where a
 * PopUpToBuilder.() -> Unit block is expected. An argument of the wrong type for the chosen index
 * throws ClassCastException.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.PopUpToBuilder
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CheckoutPaymentArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import androidx.navigation.NavType

// Holds several lambda bodies; the index picks the one that runs.
@Suppress("LongMethod")
class CheckoutRouteLambda(
    val index: Int,
) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? {
    // Branches 7 to 11 share this one value.
    val navType = NavType.StringType
    return when (index) {
        0 -> {
            with (p1 as Screens) {
                registrationEmailConfirmationScreen
            }
        }
        1 -> {
            with (p1 as Screens) {
                emptyCartScreen
            }
        }
        2 -> {
            // Returns Unit without reading the flag, but the cast still throws for null or any
            // non-Boolean argument.
            with (p1 as Boolean) { }
        }
        3 -> {
            with (p1 as Button) {
                button
            }
        }
        4 -> {
            // RouteScreenLambda uses this body as the popUpTo block for its order-claim pop. Index
            // 5 has the same body and serves its navigation_graph_root pop.
            with (p1 as PopUpToBuilder) {
                inclusive = true
            }
        }
        5 -> {
            with (p1 as PopUpToBuilder) {
                inclusive = true
            }
        }
        6 -> {
            with (p1 as NavArgumentBuilder) {
                type = CheckoutPaymentArgs.navType
            }
        }
        7 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        8 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        9 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        10 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        11 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        12 -> {
            with (p1 as NavArgumentBuilder) {
                type = StoreArgs.navType
            }
        }
        else -> {
            // Reached by any index outside 0 to 12, negatives included. For example,
            // CheckoutRouteLambda(13) or CheckoutRouteLambda(-1) given an ApiResponse returns its
            // data.
            with (p1 as ApiResponse<*>) {
                data
            }
        }
    }
} }
