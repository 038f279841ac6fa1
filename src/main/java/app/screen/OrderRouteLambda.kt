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
import com.squareup.moshi.adapters.EnumJsonAdapter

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
        // Every call below runs on the one Moshi.Builder receiver passed in. The branch returns Unit,
        // not that receiver.
        2 -> with (p1 as Moshi.Builder) {
            // Widgets
            registerVerticalList()
            registerSearchSuggestions()

            // Enum adapters falling back to a default value
            add(
                CallToAction.CallToActionFormat::class.java,
                EnumJsonAdapter.create(CallToAction.CallToActionFormat::class.java).withUnknownFallback(CallToAction.CallToActionFormat.EXPANDED),
            )
            add(
                CallToAction.CallToActionVariant::class.java,
                EnumJsonAdapter.create(CallToAction.CallToActionVariant::class.java).withUnknownFallback(CallToAction.CallToActionVariant.CARD),
            )
            add(
                Text.TextStyle::class.java,
                EnumJsonAdapter.create(Text.TextStyle::class.java).withUnknownFallback(Text.TextStyle.NORMAL),
            )
            add(
                Button.ButtonStyle::class.java,
                EnumJsonAdapter.create(Button.ButtonStyle::class.java).withUnknownFallback(Button.ButtonStyle.PRIMARY),
            )
            // This chain and five others end in nullSafe(), while the CallToAction, Text, Button,
            // Promise and Search ones stop at withUnknownFallback(). Copying one chain as a template
            // carries that difference.
            add(
                MenuItem.Action::class.java,
                EnumJsonAdapter.create(MenuItem.Action::class.java).withUnknownFallback(MenuItem.Action.NONE).nullSafe(),
            )
            add(
                MenuItem.Style::class.java,
                EnumJsonAdapter.create(MenuItem.Style::class.java).withUnknownFallback(MenuItem.Style.NONE).nullSafe(),
            )
            add(
                Button.ButtonAction::class.java,
                EnumJsonAdapter.create(Button.ButtonAction::class.java).withUnknownFallback(Button.ButtonAction.NONE),
            )
            add(
                AppIcon::class.java,
                EnumJsonAdapter.create(AppIcon::class.java).withUnknownFallback(AppIcon.NONE).nullSafe(),
            )
            add(
                MenuHeader.Style::class.java,
                EnumJsonAdapter.create(MenuHeader.Style::class.java).withUnknownFallback(MenuHeader.Style.SECTION).nullSafe(),
            )
            add(
                FontStyle::class.java,
                EnumJsonAdapter.create(FontStyle::class.java).withUnknownFallback(FontStyle.UNKNOWN).nullSafe(),
            )
            add(
                Card.ResourceType::class.java,
                EnumJsonAdapter.create(Card.ResourceType::class.java).withUnknownFallback(Card.ResourceType.UNKNOWN).nullSafe(),
            )
            add(
                Promise.SkeletonType::class.java,
                EnumJsonAdapter.create(Promise.SkeletonType::class.java).withUnknownFallback(Promise.SkeletonType.UNKNOWN),
            )
            add(
                Search.Style::class.java,
                EnumJsonAdapter.create(Search.Style::class.java).withUnknownFallback(Search.Style.BAR),
            )
            // The adapter objects and the two Factory objects all go through add.
            // DynamicIconAdapter is passed after both factories.
            add(DynamicStringAdapter)
            add(AccessibleDynamicStringAdapter)
            add(EverliColorAdapter)
            add(EverliTextStyleAdapter)
            add(SkippingListJsonAdapter.Factory)
            add(SingleOrListJsonAdapterFactory)
            add(DynamicIconAdapter)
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
