/*
 * Builds a debug catalogue of widgets and pushes it into CartItemWidgetViewModel's state in one
 * step. run switches to the view model's dispatcher, waits half a second and parses a widget list
 * from the widgets_catalog.json asset. It then appends hand-built sections, each made by copying
 * ComponentFixtures entries with demo texts; every variant list is wrapped in a jalveFen copy
 * whose list goes through DividerInserter.insertDividers. The sections are joined with a shared
 * divider between them, and one sticky widget is parsed from sticky_widgets_catalog.json. A single
 * updateState call then sets the body, filtered and sticky widgets together, while the private
 * helpers below supply text conversion and random placeholder words.
 */
package app.about

import android.content.Context
import app.components.ActionIcon
import app.dsl.ConfigBuilder
import app.dynamictext.DividerInserter
import app.dynamictext.toStringComponents
import app.fixtures.ComponentFixtures
import app.ui.icons.DynamicIconFactory as IconSpecs
import app.model.FontStyle
import app.model.LoadingWidget
import app.screen.OrderRouteLambda
import app.ui.compose.AppIcon
import app.ui.theme.Color2
import app.ui.theme.TypographyStyle
import peldario.BrandPromoPreview
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.SelmeNixInput
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNix
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.time.LocalDate
import java.util.Locale

/**
 * Needs the view model for its dispatcher and updateState, and the Android context only to open
 * the two JSON assets.
 */
class DebugSeedCoroutine(
    private val viewModel: CartItemWidgetViewModel,
    private val context: Context
) {
    /**
     * The state update is the last step, so any exception thrown earlier leaves the view model's
     * state untouched. Such an exception can come from opening a missing asset or from parsing.
     */
    suspend fun run() {
        // All work, including the blocking asset reads, runs on the view model's dispatcher.
        // withContext returns only after the whole block finishes, so the caller resumes after the
        // state update.
        withContext(viewModel.dispatcher) {
            // The delay is cancellable: if the calling coroutine is cancelled while waiting,
            // nothing is read or written.
            delay(500)
            // Reads the whole asset into memory, and use closes the stream even on failure. The
            // bytes are decoded with the platform default charset, so a file saved in another
            // encoding could decode differently.
            val widgets = context.assets.open("widgets_catalog.json").use { it.readBytes() }
                    .toString(Charset.defaultCharset()).let {
                    // A plain Widget type would describe a single object; the parameterized
                    // List<Widget> type makes the adapter read a JSON array of widgets.
                    val listType = Types.newParameterizedType(List::class.java, Widget::class.java)
                    // The config is built afresh here and again for the sticky widget. fromJson
                    // returns null when the document is JSON null, and the elvis below turns that
                    // into an empty list so the catalogue still builds.
                    ConfigBuilder.buildConfig { OrderRouteLambda(2).invoke(it) }.adapter<List<Widget>>(listType).fromJson(it)
                } ?: emptyList()


            // First part: the parsed widgets, then the promo section of a fresh BrandPromoPreview,
            // then a divider. An empty asset list simply puts the preview section first.
            val promoSection = widgets + BrandPromoPreview().promoSection + listOf(ComponentFixtures.divider)

            // Inside run, offerProgress and buildStepIcons resolve against this second
            // BrandPromoPreview instance. The result is one jalveFen section followed by a
            // divider.
            val albAccordion = BrandPromoPreview().run {
                // Shared first group, incomplete at 0/2. The base widget's list uses it with a
                // link set, while the 100 percent variant replaces the whole list.
                val campaign = ComponentFixtures.brandPromoCampaign.copy(
                    name = "Gruppo Prova 1".toNullableText(),
                    description = "Minimum 2 products from:".toNullableText(),
                    complete = false,
                    progressCount = "0/2".toNullableText()
                )
                // One base brandPromoMulti with two groups, then five variants: the base; with
                // only a leave button; with only a next button; with both buttons; complete at 100
                // percent with both groups done and buildStepIcons(5, 5, ...); and at 30 percent
                // with badges cleared. Fields not named in a copy keep the base's values.
                listOf(
                    ComponentFixtures.brandPromoMulti.copy(
                        title = "Instant Cashback".toNullableText(),
                        progressDescription = offerProgress.description,
                        progressPercentage = 11,
                        progressCount = "1/9".toNullableText(),
                        list = listOf(
                            campaign.copy(link = "link"),
                            ComponentFixtures.brandPromoCampaign.copy(
                                name = "Group 2".toNullableText(),
                                description = "Minimum 3 products from:".toNullableText(),
                                complete = true,
                                progressCount = "3/3".toNullableText(),
                                disclaimer = "Or any other category".toNullableText()
                            )
                        ),
                        status = "Complete the Instant Cashback".toNullableText(),
                        statusDescription = "You are close to save 2,00 €".toNullableText(),
                        badges = offerProgress.badges,
                        icons = buildStepIcons(3, 5, Color2.NAVY_110, Color2.TEAL_20)
                    ).let { baseWidget ->
                        listOf(
                            baseWidget,
                            baseWidget.copy(buttonLeave = "Quit the cashback".toNullableText()),
                            baseWidget.copy(buttonNext = "Continue the order".toNullableText()),
                            baseWidget.copy(
                                buttonLeave = "Quit the cashback".toNullableText(),
                                buttonNext = "Continue the order".toNullableText()
                            ),
                            baseWidget.copy(
                                progressPercentage = 100,
                                list = listOf(
                                    ComponentFixtures.brandPromoCampaign.copy(
                                        name = "Group 1".toNullableText(),
                                        description = "Minimum 3 products from:".toNullableText(),
                                        complete = true,
                                        progressCount = "3/3".toNullableText(),
                                        disclaimer = "Or any other category".toNullableText()
                                    ),
                                    ComponentFixtures.brandPromoCampaign.copy(
                                        name = "Group 2".toNullableText(),
                                        description = "Minimum 3 products from:".toNullableText(),
                                        complete = true,
                                        progressCount = "3/3".toNullableText(),
                                        disclaimer = "Or any other category".toNullableText()
                                    )
                                ),
                                icons = buildStepIcons(5, 5, Color2.NAVY_110, Color2.TEAL_20)
                            ),
                            baseWidget.copy(
                                progressPercentage = 30,
                                progressCount = "1/3".toNullableText(),
                                badges = null
                            )
                        )
                    }.let {
                        // The five variants pass through DividerInserter.insertDividers before
                        // becoming this section's list. widgetId is not set here, so the fixture's
                        // id is kept.
                        ComponentFixtures.jalveFen.copy(
                            sectionTitle = "Multi Brand Promo".toNullableText(),
                            list = DividerInserter.insertDividers(it)
                        )
                    }
                )
            } + listOf(ComponentFixtures.divider)


            // Order so far: asset widgets, the preview promo section, a divider, the Multi Brand
            // Promo section, and another divider.
            val brandPromoMulti = promoSection + albAccordion
            // The same divider instance is reused between every later section.
            val divider = ComponentFixtures.divider

            // Seven item row variants, each a copy of the itemRow fixture: plain texts; icons with
            // a background; bold component texts; a text colour; a tinted icon; a large typography
            // style; and random placeholder sentences.
            val testRows = ComponentFixtures.itemRow.run {
                listOf(
                    copy(
                        leftText = "Total".toNullableText(),
                        rightText = "35,10 €".toNullableText(),
                    ),
                    copy(
                        leftText = "Left Text".toNullableText(),
                        rightText = "Right Text".toNullableText(),
                        icon = IconSpecs.fromIcon(AppIcon.ICO_FLASH_CIRCLE),
                        iconRight = IconSpecs.fromIcon(AppIcon.ICO_ADD),
                        backgroundColor = Color2.GREEN_10,
                    ),
                    copy(
                        leftText = listOf(
                            ComponentFixtures.dynamicStringComponent.copy(
                                value = "SUBTOTAL",
                                attributes = listOf(FontStyle.BOLD)
                            )
                        ),
                        rightText = listOf(
                            ComponentFixtures.dynamicStringComponent.copy(
                                value = "26,20 €",
                                attributes = listOf(FontStyle.BOLD)
                            )
                        )
                    ),
                    copy(
                        leftText = "Plus Delivery".toNullableText(),
                        rightText = "Free".toNullableText(),
                        color = Color2.BLUE_100,
                    ),
                    copy(
                        leftText = "With Icon".toNullableText(),
                        rightText = "\$23".toNullableText(),
                        icon = IconSpecs.create(
                            AppIcon.ICO_FLASH_CIRCLE,
                            tint = Color2.TEAL_100
                        ),
                    ),
                    copy(
                        leftText = listOf(
                            ComponentFixtures.dynamicStringComponent.copy(
                                value = "Big Text",
                                typographyStyle = TypographyStyle.TITLE_2_SEMIBOLD
                            )
                        ),
                        iconRight = IconSpecs.fromIcon(AppIcon.IMG_BENEFIT_SAVING)
                    ),
                    copy(
                        leftText = RandomText.words
                            .run {
                                // Picks 12 words at random, repeats allowed, each followed by a
                                // space. The trailing space is then trimmed, the first letter
                                // upper-cased with Locale.ROOT and a period added, so picks "sed",
                                // "ut", …, "elit" end as "Sed ut … elit."
                                buildString {
                                    repeat(12) {
                                        // this@run names the word list, because inside buildString
                                        // the StringBuilder is the implicit receiver. nextInt's
                                        // upper bound is exclusive, so with 34 words the index
                                        // runs from 0 to 33.
                                        append(this@run[RandomText.random.nextInt(0, size)])
                                        append(" ")
                                    }
                                }
                                    .trim()
                                    .replaceFirstChar { it.uppercase(Locale.ROOT) }
                                    .plus(".")
                            }.toNullableText(),
                        rightText = RandomText.words
                            .run {
                                // Same sampling with five words for the right text, left in lower
                                // case and without a final period.
                                buildString {
                                    repeat(5) {
                                        append(this@run[RandomText.random.nextInt(0, size)])
                                        append(" ")
                                    }
                                }
                                    .trim()
                            }.toNullableText(),
                    ),
                )
            }.let {
                // Wraps the seven rows, with dividers inserted, in a jalveFen section whose id and
                // title are both Item Row.
                ComponentFixtures.jalveFen.copy(
                    widgetId = "Item Row",
                    sectionTitle = "Item Row".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                // Wrapped in a one-element list so it can be joined with + in testWidget; the
                // later sections do the same.
                listOf(it)
            }

            // Two shortcut bars. The first sets a Top goToTop shortcut and three shortcuts; the
            // second keeps the fixture's goToTop and lists eight shortcuts, five of which share
            // the anchor offers. In both bars, only Replacements carries tracking and only See
            // more has the New alert.
            val testShortcutBar = ComponentFixtures.shortcutBar.run {
                listOf(
                    copy(
                        goToTop = ComponentFixtures.shortcut
                            .copy(label = "Top".toNullableText(), anchor = "top"),
                        list = listOf(
                            ComponentFixtures.shortcut.copy(
                                label = "Replacements".toNullableText(),
                                anchor = "replacements",
                                tracking = arrayListOf(ComponentFixtures.tracking)
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "Products".toNullableText(),
                                anchor = "products"
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "See more".toNullableText(),
                                anchor = "see-more",
                                alert = "New".toNullableText()
                            )
                        )
                    ),
                    copy(
                        list = listOf(
                            ComponentFixtures.shortcut.copy(
                                label = "Replacements".toNullableText(),
                                anchor = "replacements",
                                tracking = arrayListOf(ComponentFixtures.tracking)
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "Products".toNullableText(),
                                anchor = "products"
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "See more".toNullableText(),
                                anchor = "see-more",
                                alert = "New".toNullableText()
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "Offers".toNullableText(),
                                anchor = "offers"
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "More Offers".toNullableText(),
                                anchor = "offers"
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "Another Offers".toNullableText(),
                                anchor = "offers"
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "Even More Offers".toNullableText(),
                                anchor = "offers"
                            ),
                            ComponentFixtures.shortcut.copy(
                                label = "Even More Offers Than Before".toNullableText(),
                                anchor = "offers"
                            )
                        )
                    )

                )
            }.let {
                // Section with id and title Shortcut Bar, with dividers inserted between the two
                // bars.
                ComponentFixtures.jalveFen.copy(
                    widgetId = "Shortcut Bar",
                    sectionTitle = "Shortcut Bar".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }


            // Two fidelity cards that differ only in their input: one is EMPTY with a null value,
            // the other VALID with a filled value.
            val testSelmeNix = ComponentFixtures.selmeNix.run {
                listOf(
                    this.copy(
                        storeId = "storeId",
                        title = "Freshmart Points".toNullableText(),
                        subtitle = listOf(ComponentFixtures.dynamicStringComponent.copy(value = "Collect points with your grocery shopping: 1 point for every 1 euro you spend on Freshmart brand product. Find out more on "), ComponentFixtures.dynamicStringComponent.copy(value = "Freshmart Group", colorName = Color2.NAVY_100)),
                        input = ComponentFixtures.selmeNixInput.copy(label = "Card Barcode Number", value = null, status = SelmeNixInput.Status.EMPTY),
                        button = "Add Card".toNullableText(),
                    ),
                    this.copy(
                        storeId = "storeId",
                        title = "Freshmart Points".toNullableText(),
                        subtitle = listOf(ComponentFixtures.dynamicStringComponent.copy(value = "Collect points with your grocery shopping: 1 point for every 1 euro you spend on Freshmart brand product. Find out more on "), ComponentFixtures.dynamicStringComponent.copy(value = "Freshmart Group", colorName = Color2.NAVY_100)),
                        input = ComponentFixtures.selmeNixInput.copy(label = "Card Barcode Number", status = SelmeNixInput.Status.VALID, value = "0244001155097"),
                        button = "Add Card".toNullableText(),
                    )
                )
            }.also { cards ->
                // The card states are built but not displayed; the section lists the plain cards.
                val invalidState = SelmeNixState().withCard(cards[0]).copy(
                    value = "0244001155097",
                    error = "Invalid card number".toDynamicText()
                )
                val loadingState = SelmeNixState().withCard(cards[0]).copy(
                    value = "0244001155097",
                    actionEnabled = false,
                    actionIcon = ActionIcon.LOADING
                )
                cards.map { SelmeNixState().withCard(it) } + listOf(
                    invalidState,
                    loadingState,
                    loadingState.copy(
                        enabled = true,
                        actionEnabled = true,
                        actionIcon = ActionIcon.EDIT
                    ),
                    loadingState.copy(
                        enabled = true,
                        actionEnabled = true,
                        actionIcon = ActionIcon.CHECKMARK
                    )
                )
            }.let {
                // No id is set, so this section keeps the jalveFen fixture's id.
                ComponentFixtures.jalveFen.copy(
                    sectionTitle = "Fidelity Card".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }

            // One loading placeholder for each listed LoadingType: the product grid skeleton and
            // the store home skeleton.
            val testLoading = ComponentFixtures.loadingState.run {
                listOf(
                    copy(loadingType = LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON),
                    copy(loadingType = LoadingWidget.LoadingType.STORE_HOME_SKELETON)
                )
            }.let {
                ComponentFixtures.jalveFen.copy(
                    widgetId = "loading",
                    sectionTitle = "Loading".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }

            // A single recap: a title line, three detail rows with the first in bold green, a
            // total row, and a Receipt link component.
            val testRecap = ComponentFixtures.recap.run {
                listOf(
                    copy(
                        title = "23/10/2023 - 23/10/2024".toNullableText(),
                        details = listOf(
                            ComponentFixtures.itemRow.run {
                                copy(
                                    leftText = listOf(ComponentFixtures.dynamicStringComponent.copy(value = "Period of service", attributes = listOf(FontStyle.BOLD))),
                                    rightText = listOf(ComponentFixtures.dynamicStringComponent.copy(value = "Plus annual", attributes = listOf(FontStyle.BOLD))),
                                    color = Color2.GREEN_110,
                                    backgroundColor = Color2.GREEN_10,
                                )
                            },
                            ComponentFixtures.itemRow.run {
                                copy(
                                    leftText = "Date".toNullableText(),
                                    rightText = "23/10/2023".toNullableText(),
                                )
                            },
                            ComponentFixtures.itemRow.run {
                                copy(
                                    leftText = "Payment Method".toNullableText(),
                                    rightText = "End with 4242".toNullableText(),
                                )
                            }
                        ),
                        total = ComponentFixtures.itemRow.run {
                            copy(
                                leftText = "Total".toNullableText(),
                                rightText = "35,10 €".toNullableText(),
                            )
                        },
                        link = listOf(ComponentFixtures.dynamicStringComponent.copy(value = "Receipt", colorName = Color2.NAVY_100, link = "www.shop.example"))
                    )
                )
            }.let {
                // The id is today's date from LocalDate.now().toString(), in ISO-8601 form, so it
                // changes from day to day. The other sections use fixed ids or the fixture's id.
                ComponentFixtures.jalveFen.copy(
                    widgetId = LocalDate.now().toString(),
                    sectionTitle = "Recap".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }

            // Final body: the promo part, then the item row, shortcut bar, fidelity card, loading
            // and recap sections, each followed by the shared divider.
            val testWidget = brandPromoMulti +
                    testRows + listOf(divider) +
                    testShortcutBar + listOf(divider) +
                    testSelmeNix + listOf(divider) +
                    testLoading + listOf(divider) +
                    testRecap + listOf(divider)

            // Parsed as one Widget rather than a list, and without an elvis fallback, so sticky is
            // null when the asset holds JSON null.
            val sticky = context.assets.open("sticky_widgets_catalog.json").use { it.readBytes() }
                .toString(Charset.defaultCharset()).let {
                    ConfigBuilder.buildConfig { OrderRouteLambda(2).invoke(it) }.adapter<Widget>(Widget::class.java)
                        .fromJson(it)
                }

            // One update after everything is built, so observers see the whole catalogue at once.
            // Body and filtered widgets get the same list, and all other state fields keep their
            // values through copy.
            viewModel.updateState {
                copy(
                    bodyWidgets = testWidget,
                    stickyWidget = sticky,
                    filteredWidget = testWidget
                )
            }
        }
    }
}

// Helpers of the catalogue: the fixtures' texts are lists of dynamic string components.

private fun String.toNullableText(): List<DynamicStringComponent> = toStringComponents(null)

private fun String.toDynamicText(): List<DynamicStringComponent> = toStringComponents(null)

/** Words of the placeholder ("lorem ipsum") texts of the item rows, and the generator that picks them. */
private object RandomText {
    // 34 words, any of which can be drawn, since the index ranges over 0 to size - 1.
    val words = listOf(
        "lorem", "ipsum", "dolor", "sit", "amet", "consectetur", "adipiscing", "elit", "sed", "do",
        "eiusmod", "tempor", "incididunt", "ut", "labore", "et", "dolore", "magna", "aliqua", "enim",
        "ad", "minim", "veniam", "quis", "nostrud", "exercitation", "ullamco", "laboris", "nisi",
        "aliquip", "ex", "ea", "commodo", "consequat",
    )
    // Random.Default is not seeded here, so the placeholder sentences differ from one run to the
    // next.
    val random: Random = Random.Default
}

/**
 * The editing state of a fidelity card's input: the typed value, its error, whether the field
 * and its action button are enabled and which icon the action shows.
 */
private data class SelmeNixState(
    val value: String? = null,
    val error: List<DynamicStringComponent>? = null,
    val enabled: Boolean = true,
    val actionEnabled: Boolean = true,
    val actionIcon: ActionIcon = ActionIcon.NONE,
) {
    /** The state of a card as it arrives: its input's value; a valid input shows the checkmark. */
    fun withCard(card: SelmeNix): SelmeNixState = copy(
        value = card.input.value,
        actionIcon = if (card.input.status == SelmeNixInput.Status.VALID) ActionIcon.CHECKMARK else ActionIcon.NONE,
    )
}
