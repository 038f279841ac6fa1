/*
 * Draws a promo card from a PeldaRio model in Jetpack Compose. PeldaRioWidget pushes the model
 * into a view model keyed by that promo, reads its uiState and passes the fields to
 * PeldaRioContent, which picks one of three layouts by style. peldaRioWidget feeds the same
 * dispatcher straight from plain values. The layouts share the helpers for the badge row, icon
 * row, progress bar and header, and each one ties its header and its click handler to the same
 * check that a header text is present; its own padding depends on expanded being false.
 */
@file:JvmName("PeldaRioWidgetKt")

package peldario

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.infobadge.Badge as InfoBadgeChip
import app.ui.colors.ColorConverter.parseColor as colorOrDefault
import app.search.StyledTextField as StyledText
import app.ui.theme.LocalDimensions
import app.ui.modifier.thenIf
import app.ui.icons.DynamicIconFactory
import app.ui.compose.toPainter
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.dynamictext.buildAnnotatedString
import app.theme.AppTheme
import app.ui.theme.LocalAppTheme
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.helpers.EmptyValues

/**
 * Used as the height of both progress bars, the legacy track and ProgressBar, not as padding.
 */
private val ContentPadding = 10.dp
private val SpacingSmall = 5.dp
/**
 * Used as the corner radius of the ProgressBar shapes rather than as a width; it is larger than
 * the 10dp bar height, which gives the bar fully rounded ends.
 */
private val ProgressBarWidth = 100.dp
/**
 * Chosen by DynamicIconRow only for the OFFER style; every other style gets IconSize.
 */
private val OfferIconSize = 18.dp
private val IconSize = 22.dp

/**
 * The key built from peldaRio lets each promo get its own view model instance, so several cards on
 * one screen do not share state.
 */
@Composable
internal fun PeldaRioWidget(
    peldaRio: PeldaRio,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    viewModel: PeldaRioViewModel = hiltViewModel(
        key = PeldaRioViewModel.BrandPromoKeyBuilder.buildKey(peldaRio)
    )
) {
    // Runs on every recomposition, so uiState is refreshed from the current peldaRio before it is
    // read below.
    viewModel.updateState(peldaRio)
    // Marks this view model as the one currently shown
    LaunchedEffect(Unit) {
        // The key is Unit, so this starts once when the widget enters composition and is not
        // restarted when peldaRio changes.
        viewModel.observePromoEvents()
    }
    AppTheme {
        val state = viewModel.uiState
        // The mapping is not one to one: progressCount feeds both subtitle and trailingText,
        // timeSpan becomes the title, legacyProgressColor is only used as the legacy border and
        // fill, and a null description or count becomes EmptyValues.EMPTY. backgroundColor and
        // hideTitle keep their defaults.
        PeldaRioContent(
            modifier = modifier,
            expanded = expanded,
            style = state.style,
            variant = state.variant,
            badges = state.badges,
            title = state.timeSpan,
            text = state.description ?: EmptyValues.EMPTY,
            subtitle = state.progressCount ?: EmptyValues.EMPTY,
            trailingText = state.progressCount,
            icons = state.icons,
            borderColor = state.legacyProgressColor,
            progress = state.progress,
            progressColor = state.progressColor,
            progressBackgroundColor = state.progressBackgroundColor,
            header = state.cashbackButton,
            onClick = viewModel::onCashbackLinkClicked
        )
    }
}

@Composable
private fun PeldaRioContent(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    style: PeldaRio.Style,
    variant: PeldaRio.Variant = PeldaRio.Variant.ICONS,
    badges: List<InfoBadge>,
    title: AnnotatedString? = null,
    text: AnnotatedString,
    subtitle: AnnotatedString,
    trailingText: AnnotatedString? = null,
    icons: List<DynamicIcon>,
    backgroundColor: Color = AppColors.defaultBackground,
    borderColor: Color,
    progress: Float,
    progressColor: Color = AppColors.defaultFill,
    progressBackgroundColor: Color = AppColors.defaultFill,
    hideTitle: Boolean = false,
    header: AnnotatedString? = null,
    onClick: (() -> Unit)? = null
) {
    // DEFAULT and LIST share one layout, as do LEGACY and EMPTY. Each branch receives only the
    // parameters its layout reads, so title and trailingText only matter for OFFER, and subtitle
    // and borderColor only for LEGACY and EMPTY.
    when (style) {
        PeldaRio.Style.DEFAULT,
        PeldaRio.Style.LIST -> StyleContent(
            modifier = modifier,
            variant = variant,
            progress = progress,
            progressColor = progressColor,
            progressBackgroundColor = progressBackgroundColor,
            expanded = expanded,
            badges = badges,
            text = text,
            icons = icons,
            backgroundColor = backgroundColor,
            header = header,
            onClick = onClick
        )
        PeldaRio.Style.OFFER -> OfferContent(
            modifier = modifier,
            variant = variant,
            expanded = expanded,
            badges = badges,
            title = title,
            text = text,
            trailingText = trailingText,
            icons = icons,
            backgroundColor = backgroundColor,
            header = header,
            hideTitle = hideTitle,
            progress = progress,
            progressColor = progressColor,
            progressBackgroundColor = progressBackgroundColor,
            onClick = onClick
        )
        PeldaRio.Style.LEGACY,
        PeldaRio.Style.EMPTY -> LegacyContent(
            modifier = modifier,
            expanded = expanded,
            text = text,
            subtitle = subtitle,
            progress = progress,
            color = borderColor,
            header = header,
            onClick = onClick
        )
    }
}

@Composable
private fun StyleContent(
    modifier: Modifier,
    variant: PeldaRio.Variant,
    progress: Float,
    progressColor: Color,
    progressBackgroundColor: Color,
    expanded: Boolean,
    badges: List<InfoBadge>,
    text: AnnotatedString,
    icons: List<DynamicIcon>,
    backgroundColor: Color,
    header: AnnotatedString?,
    onClick: (() -> Unit)?
) {
    // The click handler is attached only when a header exists, so without a header the card
    // ignores taps even if onClick is set. Padding is skipped when expanded is true, leaving
    // spacing to the enclosing container.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .thenIf(header != null) { clickable { onClick?.invoke() } }
            .thenIf(
                !expanded,
                Modifier
                    .paddingHorizontal(LocalAppTheme.current.contentPadding.horizontal)
                    .paddingVertical(LocalAppTheme.current.contentPadding.vertical)
            )
    ) {
        if (header != null) {
            PromoHeader(text = header)
        }
        // Badges sit on the left; the weighted inner Row takes the remaining width for either the
        // icons or the bar.
        Row {
            InfoBadgeRow(
                badges = badges
            )
            Spacer(modifier = Modifier.width(LocalAppTheme.current.spacing.large))
            Row(
                modifier = Modifier.weight(1f)
            ) {
                when (variant) {
                    // DEFAULT is passed no matter which style called, so icons here are drawn at
                    // IconSize (22dp).
                    PeldaRio.Variant.ICONS -> DynamicIconRow(
                        style = PeldaRio.Style.DEFAULT,
                        icons = icons
                    )
                    // The bar fills half of the weighted row, for example 100dp of a 200dp
                    // remainder, and progress then fills a fraction of that.
                    PeldaRio.Variant.PROGRESS_BAR -> ProgressBar(
                        modifier = Modifier.fillMaxWidth(fraction = 0.5f),
                        progress = progress,
                        color = progressColor,
                        backgroundColor = progressBackgroundColor
                    )
                }
            }
        }
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .paddingTop(LocalAppTheme.current.spacing.xSmall),
            text = text,
            style = AppTypography.Body.small
        )
    }
}

@Composable
private fun LegacyContent(
    modifier: Modifier,
    expanded: Boolean,
    text: AnnotatedString,
    subtitle: AnnotatedString,
    progress: Float,
    color: Color,
    header: AnnotatedString?,
    onClick: (() -> Unit)?
) {
    // Unlike the other layouts, the background is drawn with rounded corners and always uses the
    // default background colour instead of a passed colour.
    Column(
        modifier = modifier
            .background(AppColors.defaultBackground, RoundedCornerShape(LocalDimensions.current.cornerRadius))
            .thenIf(header != null) { clickable { onClick?.invoke() } }
            .thenIf(
                !expanded,
                Modifier
                    .paddingHorizontal(LocalAppTheme.current.contentPadding.horizontal)
                    .paddingVertical(LocalAppTheme.current.contentPadding.vertical)
            )
    ) {
        if (header != null) {
            PromoHeader(text = header)
        }
        // The description is limited to three lines so the progress row below keeps its place.
        StyledText(
            modifier = Modifier
                .fillMaxWidth()
                .paddingBottom(LocalAppTheme.current.spacing.small),
            text = text,
            maxLines = 3,
            style = AppTypography.Body.medium
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The track takes all width left after the count text, is 10dp high and gets a thin
            // border in the same colour as its fill.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(ContentPadding)
                    .clip(RoundedCornerShape(SpacingSmall))
                    .border(
                        LocalAppTheme.current.borders.thin,
                        color,
                        RoundedCornerShape(SpacingSmall)
                    )
            ) {
                // progress is the filled fraction of the track: 0.4 fills 40% of it, 0 draws no
                // fill and 1 fills it completely.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progress)
                        .fillMaxHeight()
                        .background(color)
                )
            }
            // Limited to one line so a long count cannot push the track into a second line.
            StyledText(
                modifier = Modifier.paddingStart(LocalAppTheme.current.spacing.small),
                text = subtitle,
                maxLines = 1,
                style = AppTypography.Body.medium
            )
        }
    }
}

@Composable
private fun OfferContent(
    modifier: Modifier,
    variant: PeldaRio.Variant,
    expanded: Boolean,
    badges: List<InfoBadge>,
    title: AnnotatedString?,
    text: AnnotatedString,
    trailingText: AnnotatedString?,
    icons: List<DynamicIcon>,
    backgroundColor: Color,
    header: AnnotatedString?,
    hideTitle: Boolean,
    progress: Float,
    progressColor: Color,
    progressBackgroundColor: Color,
    onClick: (() -> Unit)?
) {
    // Modifier.padding with a single value pads all four sides, so the horizontal content padding
    // is also used top and bottom here, unlike the other two layouts.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .thenIf(header != null) { clickable { onClick?.invoke() } }
            .thenIf(
                !expanded,
                Modifier.padding(LocalAppTheme.current.contentPadding.horizontal)
            )
    ) {
        if (header != null) {
            PromoHeader(text = header)
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight pushes the title to the end of the row, after all badges.
            InfoBadgeRow(
                modifier = Modifier.weight(1f),
                badges = badges
            )
            // hideTitle is never set by the callers shown, so the title is drawn; a null title is
            // passed through as is.
            if (!hideTitle) {
                StyledText(
                    text = title,
                    style = AppTypography.Label.medium
                )
            }
        }
        StyledText(
            modifier = Modifier.paddingTop(LocalAppTheme.current.spacing.xSmall),
            text = text,
            style = AppTypography.Body.small
        )
        Row(
            modifier = Modifier.paddingTop(LocalAppTheme.current.spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f)
            ) {
                // As in StyleContent, DEFAULT is passed, so OFFER cards also draw 22dp icons here.
                when (variant) {
                    PeldaRio.Variant.ICONS -> DynamicIconRow(
                        modifier = Modifier.weight(1f),
                        style = PeldaRio.Style.DEFAULT,
                        icons = icons
                    )

                    PeldaRio.Variant.PROGRESS_BAR -> ProgressBar(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        progress = progress,
                        color = progressColor,
                        backgroundColor = progressBackgroundColor
                    )
                }
            }
            // Sits at the end of the row, after the weighted icons or bar; it is the same
            // progressCount text that feeds subtitle.
            StyledText(
                text = trailingText,
                style = AppTypography.Label.medium
            )
        }
    }
}

/**
 * Draws the badges as one joined strip; an empty list draws an empty Row.
 */
@Composable
internal fun InfoBadgeRow(
    modifier: Modifier = Modifier,
    badges: List<InfoBadge>
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shape by position: with three badges, index 0 rounds only its start corners, index 1
        // stays square and index 2 rounds only its end corners; a single badge is rounded on all
        // corners.
        badges.forEachIndexed { index, badge ->
            val backgroundColor = colorOrDefault(badge.backgroundColorName, AppColors.defaultFill)
            val count = badges.size
            val cornerRadius = LocalDimensions.current.cornerRadius
            // Only the outer ends of the badge row are rounded
            val shape = if (count == 1) {
                RoundedCornerShape(cornerRadius)
            } else if (index == 0) {
                RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius)
            } else if (index == count - 1) {
                RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
            } else {
                RoundedCornerShape(0.dp)
            }
            // Icons are loaded from their names only when present; a null name passes null and a
            // null text passes no text.
            InfoBadgeChip(
                backgroundColor = backgroundColor,
                shape = shape,
                iconLeft = badge.iconName?.toPainter(),
                iconRight = badge.iconNameRight?.toPainter(),
                iconsWidth = 18,
                iconsTint = colorOrDefault(badge.iconTint, AppColors.defaultIconTint),
                text = badge.text?.buildAnnotatedString(),
                defaultTextStyle = AppTypography.Body.small,
                textPadding = if (badge.iconNameRight != null) {
                    PaddingValues(start = 0.dp, end = LocalAppTheme.current.spacing.small)
                } else {
                    PaddingValues(0.dp)
                }
            )
        }
    }
}

@Composable
private fun ProgressBar(
    modifier: Modifier,
    progress: Float,
    color: Color,
    backgroundColor: Color
) {
    // The track is clipped before its background is drawn so the colour follows the rounded shape,
    // and the height fixes it at 10dp while the width comes from the caller.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(ProgressBarWidth))
            .background(backgroundColor)
            .height(ContentPadding)
    ) {
        // The fill is clipped on its own as well, so its right end is rounded at any progress
        // value and not just at 100%.
        Box(
            modifier = Modifier
                .fillMaxWidth(progress)
                .fillMaxHeight()
                .clip(RoundedCornerShape(ProgressBarWidth))
                .background(color)
        )
    }
}

@Composable
private fun PromoHeader(
    modifier: Modifier = Modifier,
    text: AnnotatedString
) {
    // SpaceBetween puts the text at the start and the icon at the far end of the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .paddingBottom(LocalAppTheme.current.spacing.xSmall),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledText(
            text = text,
            style = AppTypography.Label.medium
        )
        // contentDescription is null, so accessibility services treat the icon as decorative and
        // read only the header text.
        Icon(
            painter = painterResource(id = R.drawable.ic_pelda_rio_header),
            contentDescription = null,
            modifier = Modifier.paddingStart(LocalAppTheme.current.spacing.medium),
            tint = AppColors.headerIconTint
        )
    }
}

@Composable
internal fun DynamicIconRow(
    modifier: Modifier = Modifier,
    style: PeldaRio.Style,
    icons: List<DynamicIcon>
) {
    // Icons are spaced by xSmall; an empty list draws nothing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalAppTheme.current.spacing.xSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icons.forEach { icon ->
            val size = when (style) {
                PeldaRio.Style.OFFER -> OfferIconSize
                else -> IconSize
            }
            DynamicIconFactory.Icon(
                modifier = Modifier.size(size),
                icon = icon
            )
        }
    }
}

/**
 * The progress card of a multi-campaign brand promo (productui.brandPromoContent): the same card
 * as a single promo, with its badges, icons or bar, description and progress count, but without
 * header or click. Inside the multi-promo card (isMultiPromo) it takes no padding of its own.
 */
@Composable
internal fun peldaRioWidget(
    isMultiPromo: Boolean,
    type: PeldaRio.Style,
    badges: List<InfoBadge>,
    description: AnnotatedString?,
    progressCount: AnnotatedString?,
    icons: List<DynamicIcon>,
    progressColor: Color,
    progress: Float,
) {
    // header and onClick stay null, so none of the layouts draw a header or attach a click.
    // progressColor is used both as the bar fill and as the legacy border, and the bar background
    // stays at its defaultFill default.
    PeldaRioContent(
        expanded = isMultiPromo,
        style = type,
        badges = badges,
        text = description ?: EmptyValues.EMPTY,
        subtitle = progressCount ?: EmptyValues.EMPTY,
        trailingText = progressCount,
        icons = icons,
        borderColor = progressColor,
        progress = progress,
        progressColor = progressColor,
    )
}
