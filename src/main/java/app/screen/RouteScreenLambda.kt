/*
 * Selects one of fourteen numbered bodies or a fallback by index and applies it to a single
 * argument cast to that body's type. Two bodies pop the back stack through
 * NavOptionsBuilder.popUpTo. They borrow CheckoutRouteLambda(4) and CheckoutRouteLambda(5) as
 * their PopUpToBuilder blocks, which works because each instance is a Function1 of the builder.
 * The other numbered bodies read Screens entries, a form's fieldCode or an ApiResponse's data, or
 * set argument types. The fallback tests RecyclerView holders by item view type and returns a
 * Boolean.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.recyclerview.widget.RecyclerView
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.ClickCollectVerificationCodeForm
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import androidx.navigation.NavType
import viewholder.ItemViewHolder

// Holds several lambda bodies; the index picks the one that runs.
@Suppress("LongMethod", "UNCHECKED_CAST")
class RouteScreenLambda(
    val index: Int,
) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? {
    // Read once before the when, so NavType.StringType is evaluated on every call, even for branches that never
    // use it.
    val navType = NavType.StringType
    return when (index) {
        0 -> {
            with (p1 as Screens) {
                stripeErrorAlert
            }
        }
        1 -> {
            with (p1 as Screens) {
                confirmAddressScreen
            }
        }
        2 -> {
            // Returns Unit without reading the flag. The cast still rejects null or a non-Boolean
            // argument.
            with (p1 as Boolean) { }
        }
        3 -> {
            with (p1 as ClickCollectVerificationCodeForm) {
                // Returns the form's fieldCode unchanged.
                fieldCode
            }
        }
        4 -> {
            with (p1 as NavOptionsBuilder) {
                // Pops to the order-claim destination with inclusive set by
                // CheckoutRouteLambda(4), so the claim entry leaves the stack too. The route text
                // must equal that destination's pattern for the pop to match.
                popUpTo(
                    route = "order-claim?commonArgs={commonArgs}&orderId={orderId}&link={link}",
                    popUpToBuilder = CheckoutRouteLambda(4) as PopUpToBuilder.() -> Unit,
                )
            }
        }
        5 -> {
            with (p1 as NavOptionsBuilder) {
                // Pops to the graph root, with inclusive set through CheckoutRouteLambda(5). The
                // root entry is removed as well, so every entry up to and including it is cleared.
                popUpTo(
                    route = "navigation_graph_root",
                    popUpToBuilder = CheckoutRouteLambda(5) as PopUpToBuilder.() -> Unit,
                )
            }
        }
        6 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        7 -> {
            with (p1 as NavArgumentBuilder) {
                type = CommonArgs.navType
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
                type = CommonArgs.navType
            }
        }
        11 -> {
            with (p1 as NavArgumentBuilder) {
                type = CommonArgs.navType
            }
        }
        12 -> {
            with (p1 as NavArgumentBuilder) {
                type = navType
            }
        }
        13 -> {
            with (p1 as ApiResponse<*>) {
                // Index 13 is the last numbered body. 14, -1 or any other value falls to the
                // holder check below.
                data
            }
        }
        else -> {
            // A holder that is not an ItemViewHolder gives null from the safe cast, and null
            // compared with the Int is false, so such holders are rejected rather than causing a
            // failure. A non-ViewHolder argument still throws.
            with (p1 as RecyclerView.ViewHolder) {
                // Only ItemViewHolder instances of this view type match
                (this as? ItemViewHolder)?.itemViewType == 166532512
            }
        }
    }
} }
