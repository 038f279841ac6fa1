/*
 * Dispatches on index to one of twelve numbered bodies or a fallback, each casting its argument to
 * the receiver type it needs. Indices 0 and 1 read Screens entries and 2 configures a back-stack
 * pop. Indices 3 to 10 set argument types (credit card form, common, info alert and sign-up
 * consent args, or plain strings), and 11 returns an ApiResponse's data. Any other index tests
 * whether a widget is a LoadingWidget. The class is a Function1, so an instance can be cast to an
 * extension lambda type such as PopUpToBuilder.() -> Unit, as branch 2 does with StoreRouteLambda.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.model.LoadingWidget
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CreditCardFormArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.InfoAlertArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.SignUpConsentArgs
import androidx.navigation.NavType

// Holds several lambda bodies; the index picks the one that runs.
@Suppress("LongMethod", "UNCHECKED_CAST")
class ClaimRouteLambda(
    val index: Int,
) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? { return when (index) {
    0 -> {
        with (p1 as Screens) {
            zenviRenScreen
        }
    }
    1 -> {
        with (p1 as Screens) {
            registrationScreen
        }
    }
    2 -> {
        with (p1 as NavOptionsBuilder) {
            // Pops back to the order-claims thank-you destination. StoreRouteLambda(2) sets
            // inclusive = true, so the thank-you entry itself leaves the stack. The route text
            // must equal that destination's declared pattern, placeholders included, for the pop
            // to match.
            popUpTo(
                route = "order-claims-thank-you?commonArgs={commonArgs}&orderId={orderId}&link={link}",
                popUpToBuilder = StoreRouteLambda(2) as PopUpToBuilder.() -> Unit,
            )
        }
    }
    3 -> {
        with (p1 as NavArgumentBuilder) {
            // Branches 3 to 10 only assign a type. CommonArgs is used by 5, 7 and 8, and plain
            // strings by 4 and 10.
            type = CreditCardFormArgs.navType
        }
    }
    4 -> {
        with (p1 as NavArgumentBuilder) {
            // Read at the branch, so NavType.StringType is evaluated only when index 4 or 10 runs, unlike the
            // other dispatch classes.
            type = NavType.StringType
        }
    }
    5 -> {
        with (p1 as NavArgumentBuilder) {
            type = CommonArgs.navType
        }
    }
    6 -> {
        with (p1 as NavArgumentBuilder) {
            type = InfoAlertArgs.navType
        }
    }
    7 -> {
        with (p1 as NavArgumentBuilder) {
            type = CommonArgs.navType
        }
    }
    8 -> {
        with (p1 as NavArgumentBuilder) {
            type = CommonArgs.navType
        }
    }
    9 -> {
        with (p1 as NavArgumentBuilder) {
            type = SignUpConsentArgs.navType
        }
    }
    10 -> {
        with (p1 as NavArgumentBuilder) {
            type = NavType.StringType
        }
    }
    11 -> {
        // Index 11 is the last numbered body. 12, -1 or any other value reaches the widget check
        // below.
        with (p1 as ApiResponse<*>) {
            data
        }
    }
    else ->{
        // The nullable cast lets null through, and null is LoadingWidget evaluates to false, so a
        // missing widget yields false rather than an exception. A non-Widget argument still
        // throws.
        with (p1 as Widget?) {
            this is LoadingWidget
        }
    }
} } }
