/*
 * Dispatches on index to bodies that cast their argument and either read from it or configure it.
 * The bodies cover screen lookups, Moshi setup, a popUpTo for order details, navigation argument
 * types and widget ids. Branch 2 is the only one that calls methods on a Moshi.Builder. It
 * registers the app adapters first and the reflective Kotlin factory last, and the resulting
 * parser depends on that order. Every other branch is a single expression that returns the value
 * read or Unit.
 */
package app.screen

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.architecture.UiAction
import app.fixtures.SkippingListJsonAdapter
import app.model.FontStyle
import app.model.registerSearchSuggestions
import app.model.registerVerticalList
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.MenuHeader
import it.rallenex.rallenex.data.model.MenuItem
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.Search
import it.rallenex.rallenex.data.model.Text
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.screen.Screens
import it.rallenex.rallenex.data.source.network.adapter.AccessibleDynamicStringAdapter
import it.rallenex.rallenex.data.source.network.adapter.DynamicIconAdapter
import it.rallenex.rallenex.data.source.network.adapter.DynamicStringAdapter
import it.rallenex.rallenex.data.source.network.adapter.EverliColorAdapter
import it.rallenex.rallenex.data.source.network.adapter.EverliTextStyleAdapter
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.StoreArgs
import quabevel.json.SingleOrListJsonAdapterFactory
import androidx.navigation.NavType
import com.squareup.moshi.Moshi
import it.rallenex.rallenex.data.source.network.adapter.registerAppAdapters
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

// Holds several lambda bodies; the index picks the one that runs.
@Suppress("LongMethod", "UNCHECKED_CAST")
class OrderRouteLambda(
    val index: Int,
) : (Any?) -> Any? {
    /**
     * Indices 0 to 13 select a body. Every other value, negatives included, reaches else, where
     * the argument must be a Widget and its widgetId is returned. For example, OrderRouteLambda(1)
     * given a Screens returns its productScreen.
     */
    override fun invoke(p1: Any?): Any? { return when (index) {
        0 -> with (p1 as Screens) { searchAddressScreen }
        1 -> with (p1 as Screens) { productScreen }
        // The app's widget configuration (registerAppAdapters). The branch returns Unit, not the
        // builder.
        2 -> {
            (p1 as Moshi.Builder).registerAppAdapters()
            // The widget models without a generated adapter (cart item, cart footer, availability,
            // product details) are read by reflection, as in the app's Moshi (AppComponent).
            p1.add(KotlinJsonAdapterFactory())
            // KotlinJsonAdapterFactory is added after registerAppAdapters because Moshi consults
            // factories in the order they were added. Reversed, reflection could claim types the
            // registered adapters handle. The explicit Unit keeps the result from depending on
            // what add returns.
            Unit
        }
        3 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        // The route must equal the order-details destination's declared pattern, placeholders
        // included. The popped destination is included.
        4 -> with (p1 as NavOptionsBuilder) { popUpTo("order-details?commonArgs={commonArgs}&orderId={orderId}&link={link}", { inclusive = true }) }
        // Branches 5 to 12 only assign a type: StoreArgs for 5 and 7, CommonArgs for 8, 10 and 11,
        // and plain strings for 6, 9 and 12.
        5 -> with (p1 as NavArgumentBuilder) { type = StoreArgs.navType }
        6 -> with (p1 as NavArgumentBuilder) { type = NavType.StringType }
        7 -> with (p1 as NavArgumentBuilder) { type = StoreArgs.navType }
        8 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        9 -> with (p1 as NavArgumentBuilder) { type = NavType.StringType }
        10 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        11 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        12 -> with (p1 as NavArgumentBuilder) { type = NavType.StringType }
        // Only checks that the argument is a UiAction and returns Unit. A null or non-UiAction
        // argument throws ClassCastException.
        13 -> with (p1 as UiAction) { Unit }
        else -> with (p1 as Widget) { widgetId }
    } }
}
