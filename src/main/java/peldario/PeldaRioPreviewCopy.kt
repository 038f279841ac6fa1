package peldario

import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.PeldaRio

/**
 * Copy of a brand promo bar named by what each field shows on the bar, as the preview fixtures
 * (BrandPromoPreview) write them: the products still to add (description), the "see all" label,
 * the remaining time, the offer badges, the step icons, the completed background, the cashback
 * label, the progress in percent with its "n/m" text and the two segment colours of the
 * PROGRESS_BAR variant. A field not given keeps its value.
 */
internal fun PeldaRio.copy(
    productsToAdd: List<DynamicStringComponent>? = description,
    detailLabel: List<DynamicStringComponent>? = seeAllButton,
    remainingLabel: List<DynamicStringComponent>? = timeSpan,
    offers: List<InfoBadge>? = badges,
    stepIcons: List<DynamicIcon>? = icons,
    backgroundColor: Color2? = completeColor,
    discountLabel: List<DynamicStringComponent>? = cashbackButton,
    productCount: Int = progressPercentage,
    barProgress: List<DynamicStringComponent>? = progressCount,
    activeSegmentColor: Color2? = progressColor,
    inactiveSegmentColor: Color2? = progressBackgroundColor,
    style: PeldaRio.Style? = this.style,
    variant: PeldaRio.Variant? = this.variant,
    isCompleted: Boolean? = this.isCompleted,
): PeldaRio =
    copy(
        description = productsToAdd,
        seeAllButton = detailLabel,
        timeSpan = remainingLabel,
        badges = offers,
        icons = stepIcons,
        completeColor = backgroundColor,
        cashbackButton = discountLabel,
        progressPercentage = productCount,
        progressCount = barProgress,
        progressColor = activeSegmentColor,
        progressBackgroundColor = inactiveSegmentColor,
        style = style,
        variant = variant,
        isCompleted = isCompleted,
    )
