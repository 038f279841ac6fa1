package peldario

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import colorutils.ColorConverter
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import extensions.isTrue
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.PeldaRio.Style
import it.rallenex.rallenex.data.model.PeldaRio.Variant
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import app.ui.theme.Color2
import app.theme.ColorDefaults

/**
 * The state of the UI.
 */
internal data class PeldaRioUIState(
    /** The desired style to show. */
    val style: Style,

    /** The variant to display. */
    val variant: Variant,

    /** The badges to display, if any. */
    val badges: List<InfoBadge>,

    /** The formatted text of the "See all" button. */
    val seeAllButton: AnnotatedString?,

    /** The formatted text of the description label. */
    val description: AnnotatedString?,

    /** The formatted text of the time span label. */
    val timeSpan: AnnotatedString?,

    /** The list of icons to show. */
    val icons: List<DynamicIcon>,

    /** The completion color. */
    val completeColor: Color,

    /** The formatted text of the cashback button. */
    val cashbackButton: AnnotatedString?,

    /** Is the promo completed? */
    val isCompleted: Boolean,

    /** The actual progress, having value between 0.0 and 1.0. */
    val progress: Float,

    /** The color of the progress bar. */
    val progressColor: Color,

    /** The background color to apply behind the progress bar. */
    val progressBackgroundColor: Color,

    /** The cashback link to open. */
    val cashbackLink: String?,

    /** The location id. */
    val locationId: String,

    /** The store id. */
    val storeId: String,

    /** The campaign id. */
    val campaignId: String?,

    /** The promo id. */
    val brandPromoId: String?,

    /** Text displaying progress count. */
    val progressCount: AnnotatedString?,

    /** Color for background the card display while not complete. */
    val legacyProgressColor: Color,
) {
    /**
     * Factory helpers that build states from explicit values, from an existing state or from the
     * model.
     */
    companion object {
        /**
         * Mirrors the constructor parameter by parameter. `from` passes its arguments by position,
         * so reordering these could silently swap values of the same type, such as the Color or
         * AnnotatedString? fields.
         */
        fun create(
            style: Style,
            variant: Variant,
            badges: List<InfoBadge>,
            seeAllButton: AnnotatedString?,
            description: AnnotatedString?,
            timeSpan: AnnotatedString?,
            icons: List<DynamicIcon>,
            completeColor: Color,
            cashbackButton: AnnotatedString?,
            isCompleted: Boolean,
            progress: Float,
            progressColor: Color,
            progressBackgroundColor: Color,
            cashbackLink: String?,
            locationId: String,
            storeId: String,
            campaignId: String?,
            brandPromoId: String?,
            progressCount: AnnotatedString?,
            legacyProgressColor: Color,
        ) = PeldaRioUIState(
            style = style,
            variant = variant,
            badges = badges,
            seeAllButton = seeAllButton,
            description = description,
            timeSpan = timeSpan,
            icons = icons,
            completeColor = completeColor,
            cashbackButton = cashbackButton,
            isCompleted = isCompleted,
            progress = progress,
            progressColor = progressColor,
            progressBackgroundColor = progressBackgroundColor,
            cashbackLink = cashbackLink,
            locationId = locationId,
            storeId = storeId,
            campaignId = campaignId,
            brandPromoId = brandPromoId,
            progressCount = progressCount,
            legacyProgressColor = legacyProgressColor,
        )

        /**
         * Creates a new PeldaRioUIState based on the current state with updated values.
         *
         * @param original The current PeldaRioUIState
         * @param description Updated description
         * @param icons Updated list of icons
         * @param completeColor Updated complete color
         * @param isCompleted Updated completion status
         * @param progress Updated progress value (0.0 - 1.0)
         * @param progressCount Updated progress count text
         * @param legacyProgressColor Updated legacy progress color
         * @return A new PeldaRioUIState with the updated values
         */
        fun copy(
            original: PeldaRioUIState,
            description: AnnotatedString?,
            icons: List<DynamicIcon>,
            completeColor: Color,
            isCompleted: Boolean,
            progress: Float,
            progressCount: AnnotatedString?,
            legacyProgressColor: Color
        ): PeldaRioUIState {
            // Only the progress-related fields change. Ids, links, style and labels stay from
            // `original`, so an update never changes which promo the state points to.
            return create(
                style = original.style,
                variant = original.variant,
                badges = original.badges,
                seeAllButton = original.seeAllButton,
                description = description,
                timeSpan = original.timeSpan,
                icons = icons,
                completeColor = completeColor,
                cashbackButton = original.cashbackButton,
                isCompleted = isCompleted,
                progress = progress,
                progressColor = original.progressColor,
                progressBackgroundColor = original.progressBackgroundColor,
                cashbackLink = original.cashbackLink,
                locationId = original.locationId,
                storeId = original.storeId,
                campaignId = original.campaignId,
                brandPromoId = original.brandPromoId,
                progressCount = progressCount,
                legacyProgressColor = legacyProgressColor
            )
        }

        /**
         * Creates a UiState from a model.
         */
        fun from(model: PeldaRio) = create(
            model.style
                ?: if (model.icons == null) {
                    // With no explicit style, a null icon list selects LEGACY. Any non-null list,
                    // even an empty one, selects DEFAULT.
                    PeldaRio.Style.LEGACY
                } else {
                    PeldaRio.Style.DEFAULT
                },
            model.variant ?: PeldaRio.Variant.ICONS,
            model.badges.orEmpty(),
            model.seeAllButton?.buildAnnotatedStringWithFallback(Color2.NAVY_100),
            model.description?.buildAnnotatedString(),
            model.timeSpan?.buildAnnotatedStringWithFallback(Color2.GRAY_100),
            model.icons.orEmpty(),
            ColorConverter.parseColor(model.completeColor, ColorDefaults.DEFAULT_COLOR),
            model.cashbackButton?.buildAnnotatedStringWithFallback(Color2.NAVY_100),
            model.isCompleted.isTrue(),
            model.progressPercentage.toFloat() / 100f,
            ColorConverter.parseColor(model.progressColor, ColorDefaults.DEFAULT_PROGRESS_COLOR),
            ColorConverter.parseColor(model.progressBackgroundColor, ColorDefaults.DEFAULT_PROGRESS_COLOR),
            model.cashbackLink,
            model.locationId.orEmpty(),
            model.storeId.orEmpty(),
            model.campaignId,
            model.brandPromoId,
            model.progressCount?.buildAnnotatedString(),
            if (model.progressPercentage == 100) {
                // Like progress (45 gives 0.45, with no clamping), this is derived from
                // progressPercentage. Only exactly 100 picks the complete color, so 99 or 101 keep
                // the default, whatever isCompleted says.
                ColorDefaults.COMPLETE_LEGACY_PROGRESS_COLOR
            } else {
                ColorDefaults.DEFAULT_LEGACY_PROGRESS_COLOR
            }
        )
    }
}
