package it.rallenex.rallenex.data.source.network.adapter

import app.fixtures.SkippingListJsonAdapter
import app.model.FontStyle
import app.model.registerSearchSuggestions
import app.model.registerVerticalList
import app.ui.compose.AppIcon
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.MenuHeader
import it.rallenex.rallenex.data.model.MenuItem
import it.rallenex.rallenex.data.model.Promise
import it.rallenex.rallenex.data.model.Search
import it.rallenex.rallenex.data.model.Text
import quabevel.json.SingleOrListJsonAdapterFactory

/**
 * The app's Moshi configuration for the server's widget JSON: the widget and suggestion subtypes,
 * enums that fall back to a default on unknown values, and the dynamic string, colour, text style
 * and icon adapters. It is the body of the builder block OrderRouteLambda(2) (R8 merged that block
 * with unrelated lambdas), so the network and the database read the same JSON the same way.
 */
fun Moshi.Builder.registerAppAdapters() {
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
}
