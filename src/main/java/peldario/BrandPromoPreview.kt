/*
 * Builds preview fixtures for a step-based promo progress bar (PeldaRio) and for the offers and
 * product list shown around it. Every bar sample is a `copy` of one shared base fixture, with its
 * own labels, badge list, style and step icons built by `buildStepIcons`. The samples are gathered
 * into `progressList`, which feeds both `uiStates` and `promoSection`, where they are joined with
 * two offers and a product list before dividers are inserted. Kotlin runs property initializers in
 * declaration order, so any sample that copies another must be declared after it.
 */
package peldario

import app.ui.compose.AppIcon
import app.dynamictext.DividerInserter
import app.dynamictext.toStringComponents
import app.fixtures.ComponentFixtures
import app.ui.icons.DynamicIconFactory
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.AddToCartLabels
import it.rallenex.rallenex.data.model.AddToCartState
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Icon
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Offer
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.ProductBadges
import app.ui.theme.Color2
import app.ui.theme.TypographyStyle

internal class BrandPromoPreview {
    // Shared base fixture for all PeldaRio instances
    private val base = ComponentFixtures.peldaRio

    // Helper: builds step icons from completed count, total, and colors
    fun buildStepIcons(
        completed: Int,
        total: Int,
        completedTint: Color2,
        emptyTint: Color2,
    ): List<DynamicIcon> {
        // Each icon is built once and the same instance fills every matching slot of the returned
        // list.
        val completedIcon = DynamicIconFactory.tinted(AppIcon.ICO_CHECK_CIRCLE_FILLED, completedTint)
        val missingIcon = DynamicIconFactory.tinted(AppIcon.ICO_CHECK_CIRCLE_OUTLINE, emptyTint)
        // `List(total)` gives exactly `total` entries, and index `i` is filled when `i <
        // completed`. For example, (3, 5) gives filled, filled, filled, outline, outline. When
        // `completed >= total`, every entry is filled, as with (7, 7). When `completed <= 0`,
        // every entry is an outline. A `total` of 0 gives an empty list, and a negative `total`
        // throws `IllegalArgumentException`.
        return List(total) { i -> if (i < completed) completedIcon else missingIcon }
    }

    /**
     * Fixes the navy filled tint and teal empty tint, and defaults to five steps.
     * `buildDefaultStepIcons(3)` therefore yields 3 filled and 2 outlined icons.
     */
    private fun buildDefaultStepIcons(
        completed: Int,
        total: Int = 5,
    ): List<DynamicIcon> =
        buildStepIcons(completed, total, Color2.NAVY_110, Color2.TEAL_20)

    /**
     * A single rounded badge with white text on navy. It is shared by `offerProgress` and
     * `completePromoBar`, and must be initialized before both of them.
     */
    val freeDeliveryBadges =
        listOf(
            ComponentFixtures.infoBadge.copy(
                backgroundColorName = Color2.NAVY_110,
                text = "Free delivery".toStringComponents(Color2.WHITE),
                backgroundStyle = InfoBadge.BackgroundStyle.ROUNDED,
            ),
        )
    /**
     * Two rounded badges, red and gray. The second also shows an icon whose tint matches its gray
     * text. `offerFinalProductBar` and `couponFinalProductBar` both use this list.
     */
    val discountBadges =
        listOf(
            ComponentFixtures.infoBadge.copy(
                backgroundColorName = Color2.RED_110,
                text = "-2,00 €".toStringComponents(Color2.WHITE),
                backgroundStyle = InfoBadge.BackgroundStyle.ROUNDED,
            ),
            ComponentFixtures.infoBadge.copy(
                backgroundColorName = Color2.GRAY_15,
                text = "-2,30 €".toStringComponents(Color2.GRAY_80),
                iconName = AppIcon.LOGO_EVERLI_PLUS_HORIZONTAL,
                iconTint = Color2.GRAY_80,
                backgroundStyle = InfoBadge.BackgroundStyle.ROUNDED,
            ),
        )

    /**
     * The in-progress offer sample: 3 of 5 steps filled on a white background. Several later
     * fields derive from it: `emptyCashbackBar`, `secondOffer`, the bar inside `productList`, and
     * many `progressList` entries. For that reason it must stay above all of them; a
     * later-declared copy source would still be null when read.
     */
    val offerProgress =
        base.copy(
            productsToAdd = "Buying 6 products".toStringComponents(null),
            detailLabel = "See all 37 products".toStringComponents(Color2.NAVY_100),
            remainingLabel = "10 days left".toStringComponents(Color2.GRAY_100),
            offers = freeDeliveryBadges,
            stepIcons = buildDefaultStepIcons(3),
            backgroundColor = Color2.WHITE,
            style = PeldaRio.Style.OFFER,
        )

    /**
     * The finished counterpart of `offerProgress`. Passing (7, 7) fills every step, `isCompleted`
     * is set, and the teal background is the same colour as the default empty-step tint.
     */
    private val completePromoBar =
        base.copy(
            productsToAdd = "You got the free delivery 🎉 ".toStringComponents(null),
            detailLabel = "See all 37 products".toStringComponents(Color2.NAVY_100),
            remainingLabel = "10 days left".toStringComponents(Color2.GRAY_100),
            offers = freeDeliveryBadges,
            stepIcons = buildDefaultStepIcons(7, 7),
            backgroundColor = Color2.TEAL_20,
            style = PeldaRio.Style.OFFER,
            isCompleted = true,
        )

    /**
     * Differs from `offerProgress` only by adding a discount label. It keeps the same 3-of-5 step
     * icons and the free-delivery badge.
     */
    private val emptyCashbackBar =
        offerProgress.copy(
            discountLabel = "Acme Cashback".toStringComponents(Color2.NAVY_100),
        )

    /**
     * Uses a red palette with three steps, one of them filled. It is paired with the two discount
     * badges rather than the free-delivery badge.
     */
    private val offerFinalProductBar =
        base.copy(
            productsToAdd = "Adding last product".toStringComponents(null),
            detailLabel = "See all 37 products".toStringComponents(Color2.NAVY_100),
            remainingLabel = "30 minutes left".toStringComponents(Color2.GRAY_100),
            offers = discountBadges,
            stepIcons = buildStepIcons(1, 3, Color2.RED_100, Color2.RED_20),
            backgroundColor = Color2.WHITE,
            style = PeldaRio.Style.OFFER,
        )

    /**
     * All 6 of 6 steps are filled and `isCompleted` is set. The background is the same light red
     * used for the empty steps of `offerFinalProductBar`.
     */
    private val couponFinalProductBar =
        base.copy(
            productsToAdd = "You got 1,00 € back in your current cart 🎉".toStringComponents(null),
            detailLabel = "See all 37 products".toStringComponents(Color2.NAVY_100),
            remainingLabel = "2 days left".toStringComponents(Color2.GRAY_100),
            offers = discountBadges,
            stepIcons = buildStepIcons(6, 6, Color2.RED_100, Color2.RED_20),
            backgroundColor = Color2.RED_20,
            style = PeldaRio.Style.OFFER,
            isCompleted = true,
        )

    /**
     * Legacy samples show progress as `productCount` plus a `barProgress` text, not as step icons.
     * Every field not set here is inherited from the base fixture.
     */
    private val legacyHalfProgress =
        base.copy(
            productsToAdd = "You added 2 products. Half progress".toStringComponents(null),
            productCount = 50,
            barProgress = "2/4".toStringComponents(null),
            style = PeldaRio.Style.LEGACY,
        )

    /**
     * The zero end of the legacy samples: a count of 0 with a "0/100" text.
     */
    private val legacyNoProgress =
        base.copy(
            productsToAdd = "You have no products, add more!".toStringComponents(null),
            productCount = 0,
            barProgress = "0/100".toStringComponents(null),
            style = PeldaRio.Style.LEGACY,
        )

    /**
     * Across the legacy samples, `productCount` runs 0, 50 and 100. The fraction text is set by
     * hand next to it and is not derived from the count, so changing one does not update the
     * other.
     */
    private val legacyCompleted =
        base.copy(
            productsToAdd = "Completed!!!".toStringComponents(null),
            productCount = 100,
            barProgress = "4/4".toStringComponents(null),
            style = PeldaRio.Style.LEGACY,
        )

    /**
     * Each `OfferSamples()` call builds a new instance. This offer keeps the base offer fields and
     * only replaces its banner.
     */
    val firstOffer =
        OfferSamples().offer.copy(
            banner = "https://staging.shop.example/asset/yoda/test/brand_promo/campari.png",
        )
    /**
     * Like `firstOffer`, but it also carries `offerProgress` as its embedded progress bar.
     */
    val secondOffer =
        OfferSamples().offer.copy(
            banner = "https://files.slack.com/files-pri/TEAM_ID-FILE_ID/image.png",
            peldaRio = offerProgress,
        )

    /**
     * A horizontal list of three products, each taken from a fresh `ProductSamples()` instance,
     * with one "See all" button. Its bar is `offerProgress` switched to the DEFAULT style.
     */
    val productList =
        ComponentFixtures.horizontalList.copy(
            title = "Acme Cashback".toStringComponents(null),
            list =
                listOf(
                    ProductSamples().product,
                    ProductSamples().reorderedBadgesProduct,
                    ProductSamples().discountedProduct,
                ),
            buttons =
                listOf(
                    ComponentFixtures.primaryButton.copy(
                        button = "See all".toStringComponents(null),
                    ),
                ),
            peldaRio =
                offerProgress.copy(
                    style = PeldaRio.Style.DEFAULT,
                ),
        )

    /**
     * Sixteen bar samples, in this order: five OFFER samples, four LEGACY samples, the same five
     * OFFER samples restyled as DEFAULT, and two PROGRESS_BAR variants. The two variants clear
     * `stepIcons` and instead set `productCount` (50 and 100) and the active and inactive segment
     * colours. The order here decides the display order in `promoSection`, and entry i of
     * `uiStates` corresponds to entry i of this list.
     */
    val progressList =
        listOf(
            offerProgress,
            completePromoBar,
            emptyCashbackBar,
            offerFinalProductBar,
            couponFinalProductBar,
            legacyHalfProgress,
            legacyCompleted,
            legacyHalfProgress.copy(
                discountLabel = "Acme Cashback".toStringComponents(Color2.NAVY_100),
            ),
            legacyNoProgress,
            offerProgress.copy(style = PeldaRio.Style.DEFAULT),
            completePromoBar.copy(style = PeldaRio.Style.DEFAULT),
            emptyCashbackBar.copy(style = PeldaRio.Style.DEFAULT),
            offerFinalProductBar.copy(style = PeldaRio.Style.DEFAULT),
            couponFinalProductBar.copy(style = PeldaRio.Style.DEFAULT),
            offerProgress.copy(
                productCount = 50,
                activeSegmentColor = Color2.NAVY_110,
                inactiveSegmentColor = Color2.BLUE_20,
                stepIcons = null,
                variant = PeldaRio.Variant.PROGRESS_BAR,
            ),
            offerProgress.copy(
                productCount = 100,
                activeSegmentColor = Color2.RED_100,
                inactiveSegmentColor = Color2.RED_20,
                stepIcons = null,
                variant = PeldaRio.Variant.PROGRESS_BAR,
            ),
        )

    /**
     * `map` keeps the size and order of `progressList`, giving exactly one UI state per sample.
     */
    val uiStates =
        progressList.map { PeldaRioUIState.from(it) }

    /**
     * The list passed to `insertDividers` holds 19 items: the 16 bar samples, then `firstOffer`,
     * `secondOffer` and `productList`, in that order.
     */
    val promoSection =
        ComponentFixtures.jalveFen.copy(
            sectionTitle = "Brand Promo Progress".toStringComponents(null),
            list =
                DividerInserter.insertDividers(
                    progressList +
                        listOf(firstOffer, secondOffer) + listOf(productList)
                ),
        )

    // Offer samples, with and without a banner
    private class OfferSamples {
        // Builds the offer with positional arguments. Compared with `bannerOffer`, it has null in
        // the fifth argument where `bannerOffer` has an image address, and null in the ninth where
        // `bannerOffer` has true. Everything else is identical.
        val offer =
            Offer(
                "",
                "offer",
                null,
                "https://upload.wikimedia.org/wikipedia/it/9/98/Actimel.png",
                null,
                "link",
                null,
                emptyList(),
                null,
                false,
                null,
            )
        val bannerOffer =
            Offer(
                "",
                "offer",
                null,
                "https://upload.wikimedia.org/wikipedia/it/9/98/Actimel.png",
                "https://staging.shop.example/asset/yoda/test/brand_promo/cameo.png",
                "link",
                null,
                emptyList(),
                true,
                false,
                null,
            )
    }

    // Badge, add-to-cart and product samples used by the product list
    private class ProductSamples {
        /**
         * Identical to `pillBadge` except for the ROUNDED background style, so the two show the
         * two shapes side by side.
         */
        val brandPromoBadge =
            InfoBadge(
                "",
                "info-badge",
                Color2.TEAL_20,
                null,
                AppIcon.BRAND_PROMO,
                null,
                null,
                "Badge Text".toStringComponents(null),
                InfoBadge.BackgroundStyle.ROUNDED,
                null,
            )
        /**
         * Starts from the shared badge fixture and replaces its text with a single "Sponsored"
         * component in caption typography, plus an info icon.
         */
        val sponsoredBadge =
            ComponentFixtures.infoBadge.copy(
                iconName = AppIcon.ICO_INFO_CIRCLE_FILLED,
                text =
                    listOf(
                        ComponentFixtures.dynamicStringComponent.copy(
                            value = "Sponsored",
                            colorName = Color2.GRAY_100,
                            typographyStyle = TypographyStyle.CAPTION_REGULAR,
                        ),
                    ),
            )
        /**
         * Teal background with an icon and text that share one navy tint. The rest comes from the
         * badge fixture.
         */
        val promoBadge =
            ComponentFixtures.infoBadge.copy(
                backgroundColorName = Color2.TEAL_20,
                iconName = AppIcon.LOGO_EVERLI_HAND,
                iconTint = Color2.NAVY_100,
                text =
                    listOf(
                        ComponentFixtures.dynamicStringComponent.copy(
                            value = "Promo",
                            colorName = Color2.NAVY_100,
                        ),
                    ),
            )
        /**
         * The text component is built with its constructor rather than copied from the fixture, so
         * background and typography are explicitly null here.
         */
        val runningLowBadge =
            ComponentFixtures.infoBadge.copy(
                backgroundColorName = Color2.YELLOW_20,
                text =
                    listOf(
                        DynamicStringComponent(
                            "Running low",
                            null,
                            Color2.ORANGE_100,
                            null,
                            background = null,
                            typographyStyle = null,
                        ),
                    ),
            )
        /**
         * Sets the icon in the fifth constructor argument and leaves the sixth null.
         */
        val pillBadge =
            InfoBadge(
                "",
                "info-badge",
                Color2.TEAL_20,
                null,
                AppIcon.BRAND_PROMO,
                null,
                null,
                "Badge Text".toStringComponents(null),
                InfoBadge.BackgroundStyle.PILL,
                null,
            )
        /**
         * The same as `pillBadge` except that the icon moves to the sixth constructor argument and
         * the fifth is null.
         */
        val padlockBadge =
            InfoBadge(
                "",
                "info-badge",
                Color2.TEAL_20,
                null,
                null,
                AppIcon.ICO_PADLOCK,
                null,
                "Badge Text".toStringComponents(null),
                InfoBadge.BackgroundStyle.PILL,
                null,
            )
        /**
         * Sets both icon arguments together and adds white as the seventh argument, while keeping
         * the text.
         */
        val fullBadge =
            InfoBadge(
                "",
                "info-badge",
                Color2.BLUE_100,
                null,
                AppIcon.LOGO_EVERLI_PLUS_HORIZONTAL,
                AppIcon.ICO_PADLOCK,
                Color2.WHITE,
                "Badge Text".toStringComponents(null),
                InfoBadge.BackgroundStyle.PILL,
                null,
            )
        /**
         * Matches `fullBadge` but with null text, so only the icons remain.
         */
        val iconsOnlyBadge =
            InfoBadge(
                "",
                "info-badge",
                Color2.BLUE_100,
                null,
                AppIcon.LOGO_EVERLI_PLUS_HORIZONTAL,
                AppIcon.ICO_PADLOCK,
                Color2.WHITE,
                null,
                InfoBadge.BackgroundStyle.PILL,
                null,
            )
        /**
         * Running low, promo, sponsored. This order is what `product` and `discountedProduct`
         * receive through `productBadges`.
         */
        val infoBadges = listOf(runningLowBadge, promoBadge, sponsoredBadge)
        /**
         * Swaps only the last two badges compared with `infoBadges`.
         */
        val reorderedInfoBadges = listOf(runningLowBadge, sponsoredBadge, promoBadge)
        /**
         * A discount text, an icon and two label icons, then the three info badges in their
         * default order.
         */
        val productBadges =
            ProductBadges(
                "-20%".toStringComponents(null),
                null,
                null,
                "567",
                DynamicIconFactory.fromIcon(AppIcon.ICO_FLASH_CIRCLE),
                listOf(Icon("icon_0", "label_0"), Icon("icon_1", "label_1")),
                listOf("image_0", "image_1"),
                infoBadges,
            )
        /**
         * Identical to `productBadges` except for the final badge list, so the badge order is the
         * only difference to compare.
         */
        val reorderedProductBadges =
            ProductBadges(
                "-20%".toStringComponents(null),
                null,
                null,
                "567",
                DynamicIconFactory.fromIcon(AppIcon.ICO_FLASH_CIRCLE),
                listOf(Icon("icon_0", "label_0"), Icon("icon_1", "label_1")),
                listOf("image_0", "image_1"),
                reorderedInfoBadges,
            )
        /**
         * A compact add-to-cart sample with numeric fields set to 1.0, 0 or 1, a state built from
         * false and an empty string, and six labels.
         */
        val addToCart =
            AddToCart(
                "",
                "add-to-cart",
                AddToCart.DisplayStyle.COMPACT,
                "",
                "",
                null,
                1.0,
                1.0,
                1.0,
                null,
                0,
                null,
                1,
                0,
                false,
                null,
                AddToCartLabels(
                    "Aggiungi".toStringComponents(null),
                    "Aumenta".toStringComponents(null),
                    "Diminuisci".toStringComponents(null),
                    "Conferma".toStringComponents(null),
                    "In carrello".toStringComponents(null),
                    "Rimuovi".toStringComponents(null),
                ),
                null,
                AddToCartState(false, ""),
            )
        /**
         * Both price texts are "1,00 €", the link is "link", and the badges come from
         * `productBadges`.
         */
        val product =
            Product(
                "",
                "product",
                "",
                "",
                "Name name name".toStringComponents(null),
                "Description, long description".toStringComponents(null),
                null,
                "1,00 €".toStringComponents(null),
                null,
                "1,00 €".toStringComponents(null),
                true,
                "link",
                productBadges,
                null,
                null,
                null,
                null,
                null,
            )
        /**
         * Identical to `product` except that it uses `reorderedProductBadges`.
         */
        val reorderedBadgesProduct =
            Product(
                "",
                "product",
                "",
                "",
                "Name name name".toStringComponents(null),
                "Description, long description".toStringComponents(null),
                null,
                "1,00 €".toStringComponents(null),
                null,
                "1,00 €".toStringComponents(null),
                true,
                "link",
                reorderedProductBadges,
                null,
                null,
                null,
                null,
                null,
            )
        /**
         * Differs from `product` in two places. The ninth argument is a "1,00 €" text instead of
         * null, and the link is an empty string instead of "link".
         */
        val discountedProduct =
            Product(
                "",
                "product",
                "",
                "",
                "Name name name".toStringComponents(null),
                "Description, long description".toStringComponents(null),
                null,
                "1,00 €".toStringComponents(null),
                "1,00 €".toStringComponents(null),
                "1,00 €".toStringComponents(null),
                true,
                "",
                productBadges,
                null,
                null,
                null,
                null,
                null,
            )
    }
}
