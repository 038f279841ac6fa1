/*
 * Draws small info badges as optional left icon, text and optional right icon on a shaped, tinted
 * surface. BadgeView maps one InfoBadge into the state of a view model kept per badge, then
 * renders that state through Badge, whose clicks reach the view model's navigateTo. InfoBadgesView
 * draws up to two badges straight from their models with caller-given tint and style, and with no
 * view model or click handling. getShape and the constants at the end are shared by both paths.
 */
package app.infobadge

import app.dynamictext.buildAnnotatedString
import app.ui.theme.Color2 as ColorName
import app.search.StyledTextField
import app.theme.LocalRadius
import app.theme.LocalIcons
import app.ui.theme.LocalTypography
import app.ui.compose.toPainter
import app.ui.modifier.thenIfNotNull
import app.ui.modifier.thenIf
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import it.rallenex.rallenex.data.model.InfoBadge
import java.util.UUID

/**
 * Renders a single info badge. Its state is kept in an [InfoBadgeViewModel] keyed by the
 * badge's widget id, or by a random id when the widget id is empty.
 */
@Composable
fun BadgeView(
    infoBadge: InfoBadge,
    modifier: Modifier? = null,
) {
    // remember keyed on widgetId makes an empty id produce one random key that stays the same
    // across recompositions, so the same view model instance is returned each time rather than a
    // new one per frame.
    val viewModel: InfoBadgeViewModel = hiltViewModel(
        key = remember(infoBadge.widgetId) { infoBadge.widgetId.ifEmpty { UUID.randomUUID().toString() } }
    )

    // The left icon prefers the name of the nested icon object and falls back to the flat iconName
    // field.
    val iconLeft = infoBadge.icon?.name ?: infoBadge.iconName
    val iconRight = infoBadge.iconNameRight
    // The state is rebuilt from the badge on every composition, so the badge model always wins
    // over earlier state. A missing background colour becomes TRANSPARENT and a missing style
    // becomes ROUNDED.
    viewModel.uiState = viewModel.uiState.copy(
        backgroundColor = infoBadge.backgroundColorName ?: ColorName.TRANSPARENT,
        backgroundStyle = infoBadge.backgroundStyle ?: InfoBadge.BackgroundStyle.ROUNDED,
        iconLeft = iconLeft,
        iconRight = iconRight,
        // Without an explicit tint, the left icon's own tint is used, else the right icon's
        iconTint = infoBadge.icon?.tint
            ?: infoBadge.iconTint,
        text = infoBadge.text?.buildAnnotatedString(),
        link = infoBadge.link,
    )

    ThemeContent {
        val uiState = viewModel.uiState
        Badge(
            modifier = modifier ?: Modifier.padding(
                start = LocalDimensions.current.containerSpacing.medium,
                end = LocalDimensions.current.containerSpacing.medium,
                top = LocalDimensions.current.containerSpacing.small,
                bottom = LocalDimensions.current.containerSpacing.small
            ),
            backgroundColor = uiState.backgroundColor.toColor(),
            shape = getShape(uiState.backgroundStyle),
            iconLeft = uiState.iconLeft?.toPainter(),
            iconRight = uiState.iconRight?.toPainter(),
            iconsWidth = when (uiState.backgroundStyle) {
                // -1 means no fixed size, because Badge applies Modifier.size only when iconsWidth
                // != -1. Pill icons are forced to 18dp and other styles keep the painter's own
                // size.
                InfoBadge.BackgroundStyle.PILL -> 18
                else -> -1
            },
            iconsTint = uiState.iconTint?.toColor(),
            text = uiState.text,
            defaultTextStyle = when (uiState.backgroundStyle) {
                // Pill badges use the smaller label style; every other style uses the medium body
                // style.
                InfoBadge.BackgroundStyle.PILL -> LocalTypography.current.label.small
                else -> LocalTypography.current.body.medium
            },
            link = uiState.link,
            navigateTo =
            remember(viewModel) {
                // Remembering the bound reference keeps the same lambda instance for a given view
                // model, so Badge receives a stable navigateTo across recompositions.
                viewModel::navigateTo
            },
        )
    }
}

/**
 * Lays out the badge row and makes it clickable only when a link is given. Spacing is arranged so
 * each gap between icon and text comes from exactly one element.
 */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    shape: RoundedCornerShape,
    iconLeft: Painter?,
    iconRight: Painter?,
    iconsWidth: Int,
    iconsTint: Color?,
    text: AnnotatedString?,
    defaultTextStyle: TextStyle,
    textPadding: PaddingValues = PaddingValues(
        start = LocalDimensions.current.containerSpacing.small,
        end = LocalDimensions.current.containerSpacing.small,
        top = LocalDimensions.current.elementSpacing.small,
        bottom = LocalDimensions.current.elementSpacing.small
    ),
    spacerWidth: Dp = smallSpacing,
    link: String? = null,
    navigateTo: ((String) -> Unit)? = null,
) {
    // With a null link the modifier is left unchanged. Otherwise a click modifier is chained on
    // that forwards its argument to navigateTo, and a click does nothing when navigateTo is null.
    val modifierWithClick = modifier.thenIfNotNull(link) { url -> then(BadgeClickModifier(url).invoke(Modifier) { navigateTo?.invoke(it) }) }

    Surface(
        modifier = modifierWithClick,
        shape = shape,
        color = backgroundColor,
        elevation = LocalDimensions.current.elevation.small,
    ) {
        Row(
            modifier = Modifier.padding(textPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding on the left icon is the gap before the text or right icon.
            if (iconLeft != null) {
                Image(
                    painter = iconLeft,
                    contentDescription = null,
                    modifier = Modifier
                        .thenIf(iconsWidth != -1, Modifier.size(iconsWidth.dp))
                        .padding(end = spacerWidth)
                        .align(Alignment.CenterVertically),
                    colorFilter = iconsTint?.let { ColorFilter.tint(it) }
                )
            }
            when {
                // Text is drawn only when it has at least one character, on a single line. It adds
                // its own start or end padding only on a side that has no icon, since an icon
                // already brings its spacerWidth padding.
                text?.text?.isNotEmpty() == true -> {
                    StyledTextField(
                        modifier = Modifier
                            .thenIf(iconLeft == null, Modifier.padding(start = spacerWidth))
                            .thenIf(iconRight == null, Modifier.padding(end = spacerWidth))
                            .align(Alignment.CenterVertically),
                        text = text,
                        maxLines = 1,
                        style = defaultTextStyle
                    )
                }
                // With no text but both icons, a 10dp spacer is inserted between them. With one
                // icon and no text, nothing is added.
                iconLeft != null && iconRight != null -> {
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
            // The right icon's start padding is the gap after the text or left icon.
            if (iconRight != null) {
                Image(
                    painter = iconRight,
                    contentDescription = null,
                    modifier = Modifier
                        .thenIf(iconsWidth != -1, Modifier.size(iconsWidth.dp))
                        .padding(start = spacerWidth)
                        .align(Alignment.CenterVertically),
                    colorFilter = iconsTint?.let { ColorFilter.tint(it) }
                )
            }
        }
    }
}

/**
 * PILL gives 50 percent corners, which fully rounds the short sides. Any other style, including
 * null, uses the theme's medium radius.
 */
@Composable
fun getShape(style: InfoBadge.BackgroundStyle?) =
    if (style == InfoBadge.BackgroundStyle.PILL)
        RoundedCornerShape(50)
    else
        RoundedCornerShape(LocalRadius.current.medium)

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InfoBadgesView(
    modifier: Modifier = Modifier,
    badges: List<InfoBadge>,
    spacerWidthDp: Float = LocalIcons.current.size.small.value,
    textTint: Color,
    textStyle: TextStyle
) {
    // At most two badges are shown. With maxItemsInEachRow = 2 both share a row when they fit, and
    // the second wraps below otherwise.
    val displayedBadges = badges.take(2)
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.small),
        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.small),
        maxItemsInEachRow = 2,
    ) {
        // These badges pass no link, so they are never clickable.
        for (badge in displayedBadges) {
            val backgroundAppColor = badge.backgroundColorName?.toColor() ?: Color.Transparent
            val backgroundShape = getShape(badge.backgroundStyle)
            // The icon name uses the same fallback as BadgeView, and a missing name yields no
            // icon.
            val iconLeft = badge.icon?.name?.toPainter() ?: badge.iconName?.toPainter()
            // The icon tint falls back to the caller's textTint when the badge sets no tint.
            val iconLeftColor = (badge.icon?.tint ?: badge.iconTint)?.toColor() ?: textTint
            val text = badge.text?.buildAnnotatedString()
            // spacerWidthDp.toInt() truncates, so 16.5 gives a 16dp icon. Only a value of exactly
            // -1 would leave the icon unsized.
            Badge(
                modifier = Modifier.defaultMinSize(minHeight = largeSpacing),
                backgroundColor = backgroundAppColor,
                shape = backgroundShape,
                iconLeft = iconLeft,
                iconRight = null,
                iconsWidth = spacerWidthDp.toInt(),
                iconsTint = iconLeftColor,
                text = text,
                textPadding = contentPadding,
                defaultTextStyle = textStyle,
                spacerWidth = tinySpacing,
            )
        }
    }
}

val smallSpacing = 8.dp
val tinySpacing = 2.dp
/**
 * Tight padding for list badges: 4dp on each side horizontally and 2dp vertically.
 */
val contentPadding = PaddingValues(horizontal = 4.dp, vertical = tinySpacing)
/**
 * Used as the minimum height of list badges, so badges without text still keep a height of 22dp.
 */
val largeSpacing = 22.dp
