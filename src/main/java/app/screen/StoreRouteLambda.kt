/*
 * Dispatches on index to bodies that read a Screens entry, mark a PopUpToBuilder inclusive, set a
 * NavArgumentBuilder's type, or call e on an A_2 receiver. ClaimRouteLambda passes
 * StoreRouteLambda(2) as its popUpTo block, so this instance must keep working as a PopUpToBuilder
 * receiver lambda. Each body casts its argument first, and a mismatched type for the chosen index
 * throws ClassCastException.
 */
package app.screen

import R0.A_2
import R0.u_2
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.PopUpToBuilder
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import androidx.navigation.NavType

// Holds several lambda bodies; the index picks the one that runs.
@Suppress("LongMethod")
class StoreRouteLambda(
    val index: Int,
) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? {
    val navType = NavType.StringType
    return when (index) {
        0 -> {
            with (p1 as Screens) {
                emailAuthScreen
            }
        }
        1 -> {
            with (p1 as Screens) {
                addressVerificationScreen
            }
        }
        2 -> {
            with (p1 as PopUpToBuilder) {
                // ClaimRouteLambda's thank-you pop runs this body, so changing it changes that
                // navigation too.
                inclusive = true
            }
        }
        3 -> {
            with (p1 as NavArgumentBuilder) {
                // Indices 3 and 5 to 10 share the StringType value read before the when. Only 4
                // uses StoreArgs.navType.
                type = navType
            }
        }
        4 -> {
            with (p1 as NavArgumentBuilder) {
                type = StoreArgs.navType
            }
        }
        5 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        6 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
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
        else -> {
            with (p1 as A_2) {
                // Any index outside 0 to 10 lands here. The branch passes u_2.a_5 and true to e
                // and returns Unit whatever e returns.
                e(u_2.a_5, true)
                Unit
            }
        }
    }
} }
