/*
 * Builds, once at construction, the list of cart widgets that a debug screen shows. It parses a
 * JSON widget catalog from the app's assets, adds mock entries, then appends hand-built sample
 * sections: multi-brand promos, item rows, shortcut bars, fidelity cards, loading skeletons and a
 * recap. Each section is a jalveFen copy with a header and a children list. The finished list is
 * published through widgets, widgetsLive is the same object, and stickyWidgets holds one entry
 * parsed from a second asset. Three boolean LiveData values follow flags of the environment
 * handler's current environment. Asset reads and JSON parsing run synchronously in the
 * constructor, so any read or parse exception is thrown from construction.
 */
package it.rallenex.rallenex.feature.profile.debug

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.squareup.moshi.Types
import design.SkeletonWidget
import design.TextStyle
import environment.EnvironmentHandler
import fidelity.FidelityCardState
import fidelity.FidelityModalState
import icons.Icon
import image.iconSource
import image.tintedIconSource
import it.rallenex.rallenex.data.model.CartEntry
import it.rallenex.rallenex.data.model.SelmeNixInput
import json.JsonModule
import json.moshi
import mock.MockWidgets
import app.navigation2.NavigationHandler
import sample.LoremIpsum
import sample.WidgetSamples
import theme.ColorToken
import theme.Typography
import widget.childrenOf
import widget.dynamicString
import widget.errorText
import java.nio.charset.Charset
import java.util.UUID

/**
 * context is a plain constructor parameter, not a property, so it is used only while init runs and
 * the ViewModel keeps no reference to it.
 */
class DebugViewModel(
    private val environmentHandler: EnvironmentHandler,
    private val navigationHandler: NavigationHandler,
    context: Context
) : ViewModel() {

    /**
     * Each of these three vals is assigned exactly once, near the end of init, after the whole
     * entry list is assembled.
     */
    val widgets: MutableLiveData<List<CartEntry>>
    val widgetsLive: MutableLiveData<List<CartEntry>>
    val stickyWidgets: MutableLiveData<CartEntry?>

    init {
        // The asset is read fully into memory and decoded with the platform default charset. A
        // missing file makes open throw, which aborts construction.
        val catalogJson = context.assets.open("widgets_catalog.json").use { it.readBytes() }.toString(Charset.defaultCharset())
        // Moshi needs a parameterized type for List<CartEntry> because the element type is erased
        // at runtime. fromJson returns a nullable result, which orEmpty below turns into an empty
        // list.
        val catalog = JsonModule.moshi()
            .adapter<List<CartEntry>>(Types.newParameterizedType(List::class.java, CartEntry::class.java))
            .fromJson(catalogJson)
        // The same divider instance is reused for every section rather than copied.
        val divider = WidgetSamples.divider
        // entries is reassigned throughout init. Every + builds a new list, so earlier snapshots
        // are never mutated.
        var entries: List<CartEntry> = catalog.orEmpty() + MockWidgets().widget
        // Each section puts a divider in front of everything collected so far.
        entries = listOf<CartEntry>(divider) + entries

        // This is a second MockWidgets instance, separate from the one whose widget was added to
        // entries above.
        val mocks = MockWidgets()
        val progress = mocks.peldaRio
        // Base campaign group reused by all groups below, with loyaltyCard off and progress "0/2".
        // Each copy overrides only the fields it names.
        val campaign = WidgetSamples.brandPromoCampaign.copy(
            title = dynamicString("Gruppo Prova 1", null),
            subtitle = dynamicString("Minimum 2 products from:", null),
            loyaltyCard = false,
            progressText = dynamicString("0/2", null),
        )
        // The first group differs from the base only by wrapper "link". The second shows a
        // completed group with a loyalty card and a footer.
        val groups = listOf(
            campaign.copy(wrapper = "link"),
            campaign.copy(
                title = dynamicString("Group 2", null),
                subtitle = dynamicString("Minimum 3 products from:", null),
                loyaltyCard = true,
                progressText = dynamicString("3/3", null),
                footerText = dynamicString("Or any other category", null),
            ),
        )
        // Base multi-brand promo. description and campaignProgress come from the peldaRio mock,
        // and it carries three mock products. It has no buttons set here, and the copies below add
        // them.
        val multi = WidgetSamples.brandPromoMulti.copy(
            title = dynamicString("Instant Cashback", null),
            description = progress.description,
            progressBarProgress = 11,
            progressText = dynamicString("1/9", null),
            groups = groups,
            subtitle = dynamicString("Complete the Instant Cashback", null),
            footerText = dynamicString("You are close to save 2,00 €", null),
            campaignProgress = progress.campaignProgress,
            products = mocks.products(3),
        )
        // Together with multi, these three copies cover all four button combinations: none, left
        // only, right only and both.
        val multiWithQuit = multi.copy(leftButton = dynamicString("Quit the cashback", null))
        val multiWithContinue = multi.copy(rightButton = dynamicString("Continue the order", null))
        val multiWithButtons = multi.copy(
            leftButton = dynamicString("Quit the cashback", null),
            rightButton = dynamicString("Continue the order", null),
        )
        val moreProducts = mocks.products(5)
        // Six promo variants. The last two show a full progress bar with both groups completed and
        // five products, and a partial bar with products set to null.
        val brandPromos = listOf(
            multi,
            multiWithQuit,
            multiWithContinue,
            multiWithButtons,
            multi.copy(
                progressBarProgress = 100,
                groups = listOf(
                    campaign.copy(
                        title = dynamicString("Group 1", null),
                        subtitle = dynamicString("Minimum 3 products from:", null),
                        loyaltyCard = true,
                        progressText = dynamicString("3/3", null),
                        footerText = dynamicString("Or any other category", null),
                    ),
                    campaign.copy(
                        title = dynamicString("Group 2", null),
                        subtitle = dynamicString("Minimum 3 products from:", null),
                        loyaltyCard = true,
                        progressText = dynamicString("3/3", null),
                        footerText = dynamicString("Or any other category", null),
                    ),
                ),
                products = moreProducts,
            ),
            multi.copy(
                progressBarProgress = 30,
                progressText = dynamicString("1/3", null),
                products = null,
            ),
        )
        // The section wrapper keeps the sample's action and replaces only header and children.
        entries = entries + WidgetSamples.jalveFen.copy(
            header = dynamicString("Multi Brand Promo", null),
            children = childrenOf(brandPromos),
        )
        // Because the divider is prepended to the whole list, not placed between sections, the
        // seven prepends leave all seven dividers at the head of the final list. They are followed
        // by the catalog entries, the mock widget and the sections in the order they were
        // appended.
        entries = listOf<CartEntry>(divider) + entries

        val itemRow = WidgetSamples.itemRow
        val component = WidgetSamples.dynamicStringComponent
        val totalRow = itemRow.copy(
            leftText = dynamicString("Total", null),
            rightText = dynamicString("35,10 €", null),
        )
        val iconRow = itemRow.copy(
            leftText = dynamicString("Left Text", null),
            rightText = dynamicString("Right Text", null),
            leftIcon = iconSource(Icon.ICO_FLASH_CIRCLE),
            rightImageUrl = iconSource(Icon.ICO_ADD),
            wrapper = ColorToken.GREEN_10,
        )
        // The styled row uses component copies instead of dynamicString so that it can set the
        // BOLD text style on each side.
        val subtotalRow = itemRow.copy(
            leftText = listOf(component.copy(text = "SUBTOTAL", textStyles = listOf(TextStyle.BOLD))),
            rightText = listOf(component.copy(text = "26,20 €", textStyles = listOf(TextStyle.BOLD))),
        )
        val deliveryRow = itemRow.copy(
            leftText = dynamicString("Plus Delivery", null),
            rightText = dynamicString("Free", null),
            background = ColorToken.BLUE_100,
        )
        // The tint is applied through tintedIconSource, whereas iconRow uses plain iconSource for
        // both of its icons.
        val tintedIconRow = itemRow.copy(
            leftText = dynamicString("With Icon", null),
            rightText = dynamicString("$23", null),
            leftIcon = tintedIconSource(Icon.ICO_FLASH_CIRCLE, ColorToken.TEAL_100),
        )
        // This row has no rightText. The right side is an image, and the left text uses a title
        // typography for its first line.
        val bigTextRow = itemRow.copy(
            leftText = listOf(component.copy(text = "Big Text", firstLineStyle = Typography.TITLE_2_SEMIBOLD)),
            rightImageUrl = iconSource(Icon.IMG_BENEFIT_SAVING),
        )
        // Random lorem ipsum texts for the last row.
        val sentence = buildString {
            // nextInt's upper bound is exclusive, so every index drawn falls inside
            // LoremIpsum.words. The words are random, so the last row differs between ViewModel
            // instances.
            repeat(12) {
                append(LoremIpsum.words[LoremIpsum.random.nextInt(0, LoremIpsum.words.size)])
                append(" ")
            }
        }.trim().replaceFirstChar { it.uppercase() }
        val shortText = buildString {
            repeat(5) {
                append(LoremIpsum.words[LoremIpsum.random.nextInt(0, LoremIpsum.words.size)])
                append(" ")
            }
        }.trim()
        // Seven rows. The last reuses totalRow's styling with the random sentence and short text.
        val itemRows = listOf(
            totalRow,
            iconRow,
            subtotalRow,
            deliveryRow,
            tintedIconRow,
            bigTextRow,
            totalRow.copy(
                leftText = dynamicString("$sentence.", null),
                rightText = dynamicString(shortText, null),
            ),
        )
        // Unlike the promo section, this wrapper also sets action to a fixed label.
        entries = entries + WidgetSamples.jalveFen.copy(
            action = "Item Row",
            header = dynamicString("Item Row", null),
            children = childrenOf(itemRows),
        )
        entries = listOf<CartEntry>(divider) + entries

        val shortcut = WidgetSamples.shortcut
        val tracking = WidgetSamples.tracking
        // Two bars. The first has a sticky "Top" shortcut plus three shortcuts. The second has no
        // sticky and eight shortcuts, so it is wider than the first. In both bars, only
        // "Replacements" carries a tracking entry.
        val shortcutBars = listOf(
            WidgetSamples.shortcutBar.copy(
                sticky = shortcut.copy(
                    text = dynamicString("Top", null),
                    action = "top",
                ),
                shortcuts = listOf(
                    shortcut.copy(
                        text = dynamicString("Replacements", null),
                        action = "replacements",
                        trackings = arrayListOf(tracking)
                    ),
                    shortcut.copy(
                        text = dynamicString("Products", null),
                        action = "products",
                    ),
                    shortcut.copy(
                        text = dynamicString("See more", null),
                        badge = dynamicString("New", null),
                        action = "see-more",
                    ),
                ),
            ),
            WidgetSamples.shortcutBar.copy(
                shortcuts = listOf(
                    shortcut.copy(
                        text = dynamicString("Replacements", null),
                        action = "replacements",
                        trackings = arrayListOf(tracking)
                    ),
                    shortcut.copy(
                        text = dynamicString("Products", null),
                        action = "products",
                    ),
                    shortcut.copy(
                        text = dynamicString("See more", null),
                        badge = dynamicString("New", null),
                        action = "see-more",
                    ),
                    shortcut.copy(
                        text = dynamicString("Offers", null),
                        action = "offers",
                    ),
                    shortcut.copy(
                        text = dynamicString("More Offers", null),
                        action = "offers",
                    ),
                    shortcut.copy(
                        text = dynamicString("Another Offers", null),
                        action = "offers",
                    ),
                    shortcut.copy(
                        text = dynamicString("Even More Offers", null),
                        action = "offers",
                    ),
                    shortcut.copy(
                        text = dynamicString("Even More Offers Than Before", null),
                        action = "offers",
                    ),
                ),
            ),
        )
        entries = entries + WidgetSamples.jalveFen.copy(
            action = "Shortcut Bar",
            header = dynamicString("Shortcut Bar", null),
            children = childrenOf(shortcutBars),
        )
        entries = listOf<CartEntry>(divider) + entries

        // Card in its empty-input state: the value is null and the state is EMPTY.
        val card = WidgetSamples.selmeNix.copy(
            storeId = "storeId",
            title = dynamicString("Freshmart Points", null),
            description = listOf(
                component.copy(text = "Collect points with your grocery shopping: 1 point for every 1 euro you spend on Freshmart brand product. Find out more on "),
                component.copy(text = "Freshmart Group", textColor = ColorToken.NAVY_100)
            ),
            input = WidgetSamples.selmeNixInput.copy(
                placeholder = "Card Barcode Number",
                value = null,
                state = SelmeNixInput.State.EMPTY,
            ),
            cta = dynamicString("Add Card", null)
        )
        // Same card with a filled value and the state set to VALID. The nested input is copied so
        // that the original card keeps its empty input.
        val validCard = card.copy(
            input = card.input.copy(
                value = "0244001155097",
                state = SelmeNixInput.State.VALID,
            )
        )
        // Each state starts from FidelityCardState(0) updated with the card, then overrides the
        // input value together with either an error or a modal state.
        val invalidState = FidelityCardState(0).update(card = card).copy(
            inputValue = "0244001155097",
            inputError = errorText("Invalid card number"),
        )
        val loadingState = FidelityCardState(0).update(card = card).copy(
            inputValue = "0244001155097",
            defaultFormatted = false,
            modalState = FidelityModalState.LOADING,
        )
        // editState and checkmarkState derive from loadingState, so they keep its input value.
        // Each shows the modal and restores defaultFormatted to true.
        val editState = loadingState.copy(
            modalVisibility = true,
            defaultFormatted = true,
            modalState = FidelityModalState.EDIT,
        )
        val checkmarkState = loadingState.copy(
            modalVisibility = true,
            defaultFormatted = true,
            modalState = FidelityModalState.CHECKMARK,
        )
        val cards = listOf(card, validCard)
        // The card states are built but the catalog shows only the cards.
        listOf(invalidState, loadingState, editState, checkmarkState) + cards.map {
            FidelityCardState(0).update(card = it)
        }
        // Only the two CartEntry cards become children of this section.
        entries = entries + WidgetSamples.jalveFen.copy(
            header = dynamicString("Fidelity Card", null),
            children = childrenOf(cards),
        )
        entries = listOf<CartEntry>(divider) + entries

        val skeleton = WidgetSamples.skeleton
        // One skeleton per type, product grid and store home.
        val skeletons = listOf(
            skeleton.copy(type = SkeletonWidget.Type.PRODUCT_GRID_SKELETON),
            skeleton.copy(type = SkeletonWidget.Type.STORE_HOME_SKELETON),
        )
        entries = entries + WidgetSamples.jalveFen.copy(
            action = "loading",
            header = dynamicString("Loading", null),
            children = childrenOf(skeletons),
        )
        entries = listOf<CartEntry>(divider) + entries

        val recap = WidgetSamples.recap
        // A single recap. Its first summary row is bold with green colors, followed by two plain
        // rows, a separate total row and a receipt text carrying an action.
        val recaps = listOf(
            recap.copy(
                period = dynamicString("23/10/2023 - 23/10/2024", null),
                summary = listOf(
                    itemRow.copy(
                        leftText = listOf(component.copy(text = "Period of service", textStyles = listOf(TextStyle.BOLD))),
                        rightText = listOf(component.copy(text = "Plus annual", textStyles = listOf(TextStyle.BOLD))),
                        background = ColorToken.GREEN_110,
                        wrapper = ColorToken.GREEN_10,
                    ),
                    itemRow.copy(
                        leftText = dynamicString("Date", null),
                        rightText = dynamicString("23/10/2023", null),
                    ),
                    itemRow.copy(
                        leftText = dynamicString("Payment Method", null),
                        rightText = dynamicString("End with 4242", null),
                    ),
                ),
                total = itemRow.copy(
                    leftText = dynamicString("Total", null),
                    rightText = dynamicString("35,10 €", null),
                ),
                receipt = listOf(component.copy(text = "Receipt", textColor = ColorToken.NAVY_100, action = "www.grocery.example"))
            ),
        )
        // A random UUID is used as this section's action, so it changes with each ViewModel
        // instance.
        entries = entries + WidgetSamples.jalveFen.copy(
            action = UUID.randomUUID().toString(),
            header = dynamicString("Recap", null),
            children = childrenOf(recaps),
        )
        entries = listOf<CartEntry>(divider) + entries

        // The list is wrapped only after all sections are added, so observers see a single
        // complete value.
        widgets = MutableLiveData(entries)
        // widgetsLive is the same MutableLiveData as widgets, so a value set through either one
        // reaches observers of both.
        widgetsLive = widgets
        // The second asset holds a single CartEntry, not a list. Its type is nullable because
        // fromJson can return null.
        val stickyJson = context.assets.open("sticky_widgets_catalog.json").use { it.readBytes() }.toString(Charset.defaultCharset())
        stickyWidgets = MutableLiveData(
            JsonModule.moshi().adapter(CartEntry::class.java).fromJson(stickyJson)
        )
    }

    /**
     * These three properties are initialised after init, in declaration order. Each maps the
     * handler's environment LiveData to one boolean, and map updates it only while it has an
     * active observer.
     */
    val canary: LiveData<Boolean> = environmentHandler.environment.map { env -> env.isCanary }
    val staging: LiveData<Boolean> = environmentHandler.environment.map { env -> env.isStaging }
    val parrot: LiveData<Boolean> = environmentHandler.environment.map { env -> env.isParrot }
}
