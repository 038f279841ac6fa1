package app.about

import android.content.Context
import app.components.ActionIcon
import app.components.SelmeNixState
import app.dsl.ConfigBuilder
import app.dynamictext.DividerInserter
import app.dynamictext.toDynamicText
import app.dynamictext.toNullableText
import app.fixtures.ComponentFixtures
import app.fixtures.RandomText
import app.icons.IconSpecs
import app.model.FontStyle
import app.model.LoadingWidget
import app.screen.OrderRouteLambda
import app.ui.compose.AppIcon
import app.ui.style.Color2
import app.ui.style.TypographyStyle
import peldario.BrandPromoPreview
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.SelmeNixInput
import it.rallenex.rallenex.data.model.Widget
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.time.LocalDate
import java.util.Locale

/**
 * Builds the debug screen's widget catalogue from two bundled JSON assets plus in-code fixtures,
 * then publishes it in a single state update.
 */
class DebugSeedCoroutine(
    private val viewModel: DebugViewModel,
    private val context: Context
) {
    suspend fun run() {
        // Everything below, including both asset reads and JSON parsing, runs on
        // viewModel.dispatcher after a 500 ms pause.
        withContext(viewModel.dispatcher) {
            delay(500)
            // Reads the whole asset into memory and decodes it with the device's default charset.
            // If the asset is missing, the IOException from open propagates out of run.
            val widgets = context.assets.open("widgets_catalog.json").readBytes()
                    .toString(Charset.defaultCharset()).let {
                    // Generic types are erased at runtime, so Moshi needs the full List<Widget>
                    // type to pick the element adapter.
                    val listType = Types.newParameterizedType(List::class.java, Widget::class.java)
                    // fromJson returns null for a JSON null document. The elvis operator below
                    // then turns that into an empty catalogue.
                    ConfigBuilder.buildConfig { OrderRouteLambda(2).invoke(it) }.adapter<List<Widget>>(listType).fromJson(it)
                } ?: emptyList()


            // Order is catalogue widgets, then the preview's promo section, then one trailing
            // divider.
            val promoSection = widgets + BrandPromoPreview().promoSection + listOf(ComponentFixtures.divider)

            // offerProgress and buildStepIcons used below resolve against this fresh
            // BrandPromoPreview receiver.
            val albAccordion = BrandPromoPreview().run {
                // Base campaign in progress at 0/2. It is reused below with a link added.
                val campaign = ComponentFixtures.brandPromoCampaign.copy(
                    name = "Gruppo Prova 1".toNullableText(),
                    description = "Minimum 2 products from:".toNullableText(),
                    complete = false,
                    progressCount = "0/2".toNullableText()
                )
                // Six variants of one multi-promo: plain, leave button, next button, both buttons,
                // fully complete at 100% with buildStepIcons(5), and 30% at 1/3 with badges
                // removed.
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
                        info = offerProgress.info,
                        badges = buildStepIcons(3)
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
                                badges = buildStepIcons(5)
                            ),
                            baseWidget.copy(
                                progressPercentage = 30,
                                progressCount = "1/3".toNullableText(),
                                badges = null
                            )
                        )
                    }.let {
                        // All six variants go into one collapsible list, passed through
                        // DividerInserter.insertDividers first.
                        ComponentFixtures.jalveFen.copy(
                            title = "Multi Brand Promo".toNullableText(),
                            list = DividerInserter.insertDividers(it)
                        )
                    }
                )
            } + listOf(ComponentFixtures.divider)


            // Combined order: catalogue, promo section, divider, multi-promo accordion, divider.
            // That final divider is why testWidget adds none after this block.
            val brandPromoMulti = promoSection + albAccordion
            val divider = ComponentFixtures.divider

            // Each row is a copy of the same itemRow fixture, so any field not set here keeps the
            // fixture's value.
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
                                text = "SUBTOTAL",
                                style = listOf(FontStyle.BOLD)
                            )
                        ),
                        rightText = listOf(
                            ComponentFixtures.dynamicStringComponent.copy(
                                text = "26,20 €",
                                style = listOf(FontStyle.BOLD)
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
                        icon = IconSpecs.fromIcon(
                            AppIcon.ICO_FLASH_CIRCLE,
                            color = Color2.TEAL_100
                        ),
                    ),
                    copy(
                        leftText = listOf(
                            ComponentFixtures.dynamicStringComponent.copy(
                                text = "Big Text",
                                typography = TypographyStyle.TITLE_2_SEMIBOLD
                            )
                        ),
                        iconRight = IconSpecs.fromIcon(AppIcon.IMG_BENEFIT_SAVING)
                    ),
                    copy(
                        leftText = RandomText.words
                            .run {
                                // Picks 12 words with repetition. nextInt's upper bound is
                                // exclusive, so indices run from 0 to size - 1. An empty word list
                                // would make nextInt throw. The text differs on every run.
                                buildString {
                                    // Each word is followed by a space. The trim below removes the
                                    // last one, so 12 words give 11 separators.
                                    repeat(12) {
                                        // this@run is the word list. A plain this here would refer
                                        // to the StringBuilder.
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
                                // Same picking as the left text, but only 5 words, with no
                                // capitalisation and no trailing period.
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
                // Explicit id, unlike the Fidelity Card section, which keeps the fixture's id.
                ComponentFixtures.jalveFen.copy(
                    id = "Item Row",
                    title = "Item Row".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                // Wrapped in a one-element list so it can be joined with + into testWidget.
                listOf(it)
            }

            // The first bar sets goToTop and has three shortcuts. The second keeps the fixture's
            // goToTop and has eight shortcuts, five of which share the anchor "offers".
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
                ComponentFixtures.jalveFen.copy(
                    id = "Shortcut Bar",
                    title = "Shortcut Bar".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }


            // Two cards: an empty input with no value, and a valid input holding a barcode number.
            val testSelmeNix = ComponentFixtures.selmeNix.run {
                listOf(
                    this.copy(
                        storeId = "storeId",
                        title = "Freshmart Points".toNullableText(),
                        subtitle = listOf(ComponentFixtures.dynamicStringComponent.copy(text = "Collect points with your grocery shopping: 1 point for every 1 euro you spend on Freshmart brand product. Find out more on "), ComponentFixtures.dynamicStringComponent.copy(text = "Freshmart Group", color = Color2.NAVY_100)),
                        input = ComponentFixtures.selmeNixInput.copy(label = "Card Barcode Number", value = null, status = SelmeNixInput.Status2.EMPTY),
                        button = "Add Card".toNullableText(),
                    ),
                    this.copy(
                        storeId = "storeId",
                        title = "Freshmart Points".toNullableText(),
                        subtitle = listOf(ComponentFixtures.dynamicStringComponent.copy(text = "Collect points with your grocery shopping: 1 point for every 1 euro you spend on Freshmart brand product. Find out more on "), ComponentFixtures.dynamicStringComponent.copy(text = "Freshmart Group", color = Color2.NAVY_100)),
                        input = ComponentFixtures.selmeNixInput.copy(label = "Card Barcode Number", status = SelmeNixInput.Status2.VALID, value = "0244001155097"),
                        button = "Add Card".toNullableText(),
                    )
                )
            }.also { cards ->
                // The card states are built but not displayed; the section lists the plain cards.
                val invalidState = SelmeNixState().withCard(cards[0]).copy(
                    value = "0244001155097",
                    error = "Invalid card number".toDynamicText()
                )
                // Base for the EDIT and CHECKMARK variants, which turn the field and the action
                // back on.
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
                    title = "Fidelity Card".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }

            // One entry per skeleton type, both copied from the same loadingState fixture.
            val testLoading = ComponentFixtures.loadingState.run {
                listOf(
                    copy(type = LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON),
                    copy(type = LoadingWidget.LoadingType.STORE_HOME_SKELETON)
                )
            }.let {
                ComponentFixtures.jalveFen.copy(
                    id = "loading",
                    title = "Loading".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }

            // A single recap with three detail rows, a total row and a receipt link.
            val testRecap = ComponentFixtures.recap.run {
                listOf(
                    copy(
                        title = "23/10/2023 - 23/10/2024".toNullableText(),
                        details = listOf(
                            ComponentFixtures.itemRow.run {
                                copy(
                                    leftText = listOf(ComponentFixtures.dynamicStringComponent.copy(text = "Period of service", style = listOf(FontStyle.BOLD))),
                                    rightText = listOf(ComponentFixtures.dynamicStringComponent.copy(text = "Plus annual", style = listOf(FontStyle.BOLD))),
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
                        link = listOf(ComponentFixtures.dynamicStringComponent.copy(text = "Receipt", color = Color2.NAVY_100, link = "www.shop.example"))
                    )
                )
            }.let {
                // The id comes from the current date in ISO yyyy-MM-dd form, so it changes from
                // one day to the next.
                ComponentFixtures.jalveFen.copy(
                    id = LocalDate.now().toString(),
                    title = "Recap".toNullableText(),
                    list = DividerInserter.insertDividers(it)
                )
            }.let {
                listOf(it)
            }

            // Every section after the promo block is followed by a divider, so the list ends with
            // a divider.
            val testWidget = brandPromoMulti +
                    testRows + listOf(divider) +
                    testShortcutBar + listOf(divider) +
                    testSelmeNix + listOf(divider) +
                    testLoading + listOf(divider) +
                    testRecap + listOf(divider)

            // A single sticky widget with no fallback. A JSON null document leaves stickyWidget
            // null.
            val sticky = context.assets.open("sticky_widgets_catalog.json").readBytes()
                .toString(Charset.defaultCharset()).let {
                    // Builds its own config with the same OrderRouteLambda(2) argument as the
                    // catalogue parse.
                    ConfigBuilder.buildConfig { OrderRouteLambda(2).invoke(it) }.adapter<Widget>(Widget::class.java)
                        .fromJson(it)
                }

            // bodyWidgets and filteredWidget start as the same list, and one setState means
            // observers see one complete update.
            viewModel.setState(
                viewModel.currentState.copy(
                    bodyWidgets = testWidget,
                    stickyWidget = sticky,
                    filteredWidget = testWidget
                )
            )
        }
    }
}
