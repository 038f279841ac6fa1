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
import q9.I_2

// Holds several lambda bodies; the index picks the one that runs.
@Suppress("LongMethod", "UNCHECKED_CAST")
class OrderRouteLambda(
    val index: Int,
) : (Any?) -> Any? {
    /**
     * Indexes 0 to 13 have their own branches. Any other index treats p1 as a Widget and returns
     * its widgetId, throwing if it is not one.
     */
    override fun invoke(p1: Any?): Any? { return when (index) {
        0 -> with (p1 as Screens) { searchAddressScreen }
        1 -> with (p1 as Screens) { productScreen }
        // Every call below runs on the one I_2.a_2 receiver passed in. The branch returns Unit,
        // not that receiver.
        2 -> with (p1 as I_2.a_2) {
            // Widgets
            registerVerticalList()
            registerSearchSuggestions()

            // Enum adapters falling back to a default value
            a(
                CallToAction.CallToActionFormat::class.java,
                r9.a_2.h(CallToAction.CallToActionFormat::class.java).i(CallToAction.CallToActionFormat.EXPANDED),
            )
            a(
                CallToAction.CallToActionVariant::class.java,
                r9.a_2.h(CallToAction.CallToActionVariant::class.java).i(CallToAction.CallToActionVariant.CARD),
            )
            a(
                Text.TextStyle::class.java,
                r9.a_2.h(Text.TextStyle::class.java).i(Text.TextStyle.NORMAL),
            )
            a(
                Button.ButtonStyle::class.java,
                r9.a_2.h(Button.ButtonStyle::class.java).i(Button.ButtonStyle.PRIMARY),
            )
            // This chain and five others end in e(), while the CallToAction, Text, Button, Promise
            // and Search ones stop at i(). Copying one chain as a template carries that
            // difference.
            a(
                MenuItem.Action::class.java,
                r9.a_2.h(MenuItem.Action::class.java).i(MenuItem.Action.NONE).e(),
            )
            a(
                MenuItem.Style::class.java,
                r9.a_2.h(MenuItem.Style::class.java).i(MenuItem.Style.NONE).e(),
            )
            a(
                Button.ButtonAction::class.java,
                r9.a_2.h(Button.ButtonAction::class.java).i(Button.ButtonAction.NONE),
            )
            a(
                AppIcon::class.java,
                r9.a_2.h(AppIcon::class.java).i(AppIcon.NONE).e(),
            )
            a(
                MenuHeader.Style::class.java,
                r9.a_2.h(MenuHeader.Style::class.java).i(MenuHeader.Style.SECTION).e(),
            )
            a(
                FontStyle::class.java,
                r9.a_2.h(FontStyle::class.java).i(FontStyle.UNKNOWN).e(),
            )
            a(
                Card.ResourceType::class.java,
                r9.a_2.h(Card.ResourceType::class.java).i(Card.ResourceType.UNKNOWN).e(),
            )
            a(
                Promise.SkeletonType::class.java,
                r9.a_2.h(Promise.SkeletonType::class.java).i(Promise.SkeletonType.UNKNOWN),
            )
            a(
                Search.Style::class.java,
                r9.a_2.h(Search.Style::class.java).i(Search.Style.BAR),
            )
            // The adapter objects go through b and the two Factory objects through c.
            // DynamicIconAdapter is passed after both factories.
            b(DynamicStringAdapter)
            b(AccessibleDynamicStringAdapter)
            b(EverliColorAdapter)
            b(EverliTextStyleAdapter)
            c(SkippingListJsonAdapter.Factory)
            c(SingleOrListJsonAdapterFactory)
            b(DynamicIconAdapter)
            Unit
        }
        3 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        // The route must equal the order-details destination's declared pattern, placeholders
        // included. The pop options come from NavGraphLambda(5).
        4 -> with (p1 as NavOptionsBuilder) { popUpTo("order-details?commonArgs={commonArgs}&orderId={orderId}&link={link}", NavGraphLambda(5) as PopUpToBuilder.() -> Unit) }
        5 -> with (p1 as NavArgumentBuilder) { type = StoreArgs.navType }
        6 -> with (p1 as NavArgumentBuilder) { type = NavType.StringType }
        7 -> with (p1 as NavArgumentBuilder) { type = StoreArgs.navType }
        8 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        9 -> with (p1 as NavArgumentBuilder) { type = NavType.StringType }
        10 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        11 -> with (p1 as NavArgumentBuilder) { type = CommonArgs.navType }
        12 -> with (p1 as NavArgumentBuilder) { type = NavType.StringType }
        // Only checks that p1 is a UiAction. Nothing is done with it and the result is Unit.
        13 -> with (p1 as UiAction) { Unit }
        else -> with (p1 as Widget) { widgetId }
    } }
}
