/*
 * Renders one menu row with Jetpack Compose from a MenuItem. MenuItemWidget turns the item into a
 * UI state kept in remembered state, and rebuilds that state when a different item arrives. It
 * hands the state's fields to StyledMenuItem, which picks one of four row layouts by style. Every
 * layout draws a full-width background that can be clicked, and draws its texts through
 * AnnotatedTextWithMentions with the shared TextStyles. A tap maps the current state to a
 * MenuEvent and passes it to the caller's onUIAction.
 */
package app.compose.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.architecture.UiAction
import app.ui.icons.DynamicIconFactory
import coil.compose.AsyncImage
import app.search.StyledTextField
import app.search.spacerHeightB as spacerHeightText
import app.search.spacerWidthD as spacerWidthIcon
import app.search.spacerWidthF as spacerWidthItem
import app.ui.theme.Color2
import app.theme.ColorDefaults
import androidx.compose.ui.text.TextStyle
import app.infobadge.Badge
import app.infobadge.getShape
import app.ui.theme.AppTypography
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingStart
import app.ui.padding.paddingVertical
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.MenuItem

@Composable
fun StyledMenuItem(
    style: MenuItem.Style,
    text: AnnotatedString?,
    subtext: AnnotatedString?,
    title: AnnotatedString?,
    subtitle: AnnotatedString?,
    badge: AnnotatedString?,
    color: Color2?,
    icon: DynamicIcon?,
    startIcon: DynamicIcon?,
    label: String?,
    onClick: () -> Unit
) {
    // ITEM_BENEFITS, EXPANDED and CATEGORY each get their own layout; every other style, SMALL
    // included, falls through to DefaultItem.
    when (style) {
        MenuItem.Style.ITEM_BENEFITS -> {
            // Here the item's text becomes the highlighted benefit line under the title and
            // subtitle; subtext, badge and both start icon and label are not passed.
            BenefitsItem(title, subtitle, text, icon, onClick)
        }
        MenuItem.Style.EXPANDED -> {
            // ExpandedItem takes its arguments as (title, subtitle, text), so the item's text
            // fills the title slot, subtext the subtitle slot, and subtitle the text slot that is
            // drawn first in secondary style; the item's own title is not used.
            ExpandedItem(text, subtext, subtitle, icon, onClick)
        }
        MenuItem.Style.CATEGORY -> {
            // Only text, label, icon and onClick reach this layout; subtext, titles, badge, color
            // and startIcon are dropped.
            CategoryItem(
                text = text,
                label = label,
                icon = icon,
                onClick = onClick
            )
        }
        else -> {
            // isSmall is true only for SMALL, which changes nothing but the vertical padding.
            DefaultItem(
                isSmall = (style == MenuItem.Style.SMALL),
                text = text,
                subText = subtext,
                badge = badge,
                badgeColor = color,
                endIcon = icon,
                startIcon = startIcon,
                onClick = onClick
            )
        }
    }
}

/**
 * Lays out an optional start icon, a column with the text and subtext, an optional pill badge, and
 * an optional end icon.
 */
@Composable
fun DefaultItem(
    isSmall: Boolean,
    text: AnnotatedString?,
    subText: AnnotatedString?,
    badge: AnnotatedString?,
    badgeColor: Color2?,
    endIcon: DynamicIcon?,
    startIcon: DynamicIcon?,
    onClick: () -> Unit
) {
    val dimensions = LocalDimensions.current
    // For example, a SMALL row uses elementSpacing.smadium top and bottom, while any other row
    // uses containerSpacing.medium; the horizontal padding is containerSpacing.medium in both
    // cases.
    val padding =
        if (isSmall) dimensions.elementSpacing.smadium else dimensions.containerSpacing.medium

    // Background and clickable come before the padding modifiers, so both the colour and the touch
    // area cover the padded edges, not just the content.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(
                ColorDefaults.background,
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
            .paddingHorizontal(LocalDimensions.current.containerSpacing.medium)
            .paddingVertical(padding)
            .fillMaxWidth()
    ) {
        // weight(1f) gives this inner row only the width left after the badge and end icon are
        // measured, so long text wraps rather than pushing them off the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.weight(1f)
        ) {
            if (startIcon != null) {
                DynamicIconFactory.Render(icon = startIcon)
                spacerWidthIcon()
            }
            Column(verticalArrangement = Arrangement.Center) {
                AnnotatedTextWithMentions(
                    content = text,
                    maxLines = 2,
                    style = TextStyles.Primary.textStyle
                )
                // The gap is added only when both lines have content, so a row with a single line
                // has no dangling space below it.
                if (!text.isNullOrEmpty() && !subText.isNullOrEmpty()) {
                    spacerHeightText()
                }
                // The subtext may take up to three lines, one more than the main text's two.
                AnnotatedTextWithMentions(
                    content = subText,
                    maxLines = 3,
                    style = TextStyles.Secondary.textStyle
                )
            }
        }
        if (badge != null) {
            // Without an explicit color the badge falls back to purple.
            Badge(
                Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.medium),
                (badgeColor ?: Color2.PURPLE_100).toColor(),
                getShape(InfoBadge.BackgroundStyle.PILL),
                null,
                null,
                0,
                null,
                badge,
                TextStyles.Label.textStyle
            )
        }
        // The start padding keeps the end icon elementSpacing.medium away from the badge or text
        // in front of it.
        if (endIcon != null) {
            DynamicIconFactory.Render(
                modifier = Modifier.paddingStart(LocalDimensions.current.elementSpacing.medium),
                icon = endIcon
            )
        }
    }
}


/**
 * Title and subtitle are stacked above the benefit line, with an optional icon on the right;
 * padding is containerSpacing.medium on all four sides.
 */
@Composable
fun BenefitsItem(
    title: AnnotatedString?,
    subtitle: AnnotatedString?,
    benefit: AnnotatedString?,
    icon: DynamicIcon?,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(
                ColorDefaults.background,
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
            .padding(LocalDimensions.current.containerSpacing.medium)
            .fillMaxWidth()
    ) {
        Column(modifier = Modifier.weight(1f)) {
            AnnotatedTextWithMentions(content = title, style = TextStyles.Primary.textStyle)
            AnnotatedTextWithMentions(content = subtitle, style = TextStyles.Secondary.textStyle)
            // The benefit keeps the Highlight typography but overrides its weight to SemiBold,
            // with 12.dp above and below to set it apart from the subtitle.
            AnnotatedTextWithMentions(
                modifier = Modifier.paddingVertical(12.dp),
                content = benefit,
                style = TextStyles.Highlight.textStyle.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        if (icon != null) {
            DynamicIconFactory.Render(icon = icon)
        }
    }
}

/**
 * onClick comes before icon in the parameter list, so callers pass these arguments by name.
 */
@Composable
fun CategoryItem(
    text: AnnotatedString?,
    label: String?,
    onClick: () -> Unit,
    icon: DynamicIcon?
) {
    // The row fills the available width at a fixed 78.dp height, which the image, text, spacers
    // and icon share.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .background(
                ColorDefaults.background,
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
            .paddingHorizontal(LocalDimensions.current.containerSpacing.medium)
    ) {
        // The label is passed to AsyncImage as its image source; without a label neither the image
        // nor its trailing spacer is drawn.
        if (label != null) {
            // Square image filling the row height, with a placeholder while it loads.
            AsyncImage(
                label, null,
                placeholder = painterResource(R.drawable.img_product_placeholder),
                modifier = Modifier
                    .paddingVertical(LocalDimensions.current.elementSpacing.medium)
                    .fillMaxHeight()
                    .aspectRatio(1f)
            )

            spacerWidthItem()
        }
        // weight(1f) lets the text take all width between the image and the icon, keeping the icon
        // at the end of the row.
        AnnotatedTextWithMentions(
            modifier = Modifier.weight(1f),
            content = text,
            maxLines = 3,
            style = TextStyles.Primary.textStyle
        )
        // This spacer is drawn even when there is no icon, so the text always stops one spacer
        // width short of the end padding.
        spacerWidthItem()
        if (icon != null) {
            DynamicIconFactory.Render(icon = icon)
        }
    }
}

/**
 * Unlike the other layouts, the text slot is drawn first in secondary style, above the title and
 * subtitle in primary style, and vertical padding is the smaller containerSpacing.small.
 */
@Composable
fun ExpandedItem(
    title: AnnotatedString?,
    subtitle: AnnotatedString?,
    text: AnnotatedString?,
    icon: DynamicIcon?,
    onClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(
                ColorDefaults.background,
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
            .paddingHorizontal(LocalDimensions.current.containerSpacing.medium)
            .paddingVertical(LocalDimensions.current.containerSpacing.small)
            .fillMaxWidth()
    ) {
        Column(modifier = Modifier.weight(1f)) {
            AnnotatedTextWithMentions(content = text, style = TextStyles.Secondary.textStyle)
            AnnotatedTextWithMentions(content = title, style = TextStyles.Primary.textStyle)
            AnnotatedTextWithMentions(content = subtitle, style = TextStyles.Primary.textStyle)
        }
        if(icon!=null) {
            DynamicIconFactory.Render(icon = icon)
        }
    }
}

@Composable
fun MenuItemWidget(menuItem: MenuItem, onUIAction: (UiAction) -> Unit) {
    val context = LocalContext.current
    // remember has no key, so the state built on first composition would be kept for the life of
    // this call site; the LaunchedEffect below is what replaces it.
    val item = remember { mutableStateOf(menuItem.toMenuItemUiState()) }
    // Keeps the displayed state in sync when a different menu item is passed in.
    LaunchedEffect(menuItem) {
        item.value = menuItem.toMenuItemUiState()
    }

    AppTheme {
        // Reading item.value inside the theme content makes this block recompose whenever the
        // effect assigns a new state.
        val itemState = item.value
        StyledMenuItem(
            style = itemState.style,
            text = itemState.text,
            subtext = itemState.subtext,
            title = itemState.title,
            subtitle = itemState.subtitle,
            badge = itemState.badge,
            color = itemState.badgeColor,
            icon = itemState.icon,
            startIcon = itemState.iconLeft,
            label = itemState.image,
            onClick = remember(context, onUIAction) {
                {
                    // item.value is read at tap time, not captured, so the event always comes from
                    // the latest state even though the lambda is reused.
                    onUIAction(item.value.toMenuEvent(context))
                }
            }
        )
    }
}

/** The menu's text styles: item text, secondary lines, badge labels and highlighted benefits. */
private object TextStyles {
    /**
     * Wraps a TextStyle so each role below is referred to by name, as in
     * TextStyles.Primary.textStyle.
     */
    class Style(val textStyle: TextStyle)

    val Primary = Style(AppTypography.Body.regular)
    val Secondary = Style(AppTypography.Caption.regular)
    val Label = Style(AppTypography.Label.small)
    val Highlight = Style(AppTypography.Body.bold)
}

/** A menu text; nothing is drawn for a null or empty text. */
@Composable
private fun AnnotatedTextWithMentions(
    modifier: Modifier = Modifier,
    content: AnnotatedString?,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle,
) {
    // Every menu text goes through StyledTextField, so modifier, line limit and style are passed
    // straight through; maxLines defaults to Int.MAX_VALUE, meaning no limit.
    StyledTextField(modifier = modifier, text = content, maxLines = maxLines, style = style)
}

/** The event a tap on this item sends: the chat, the cookie preferences, or its link. */
private fun MenuItemUIState.toMenuEvent(context: android.content.Context): MenuEvent = when (action) {
    // Only the chat event carries the Context; the cookie event carries no data, and every other
    // action, including an unset one, sends the link with its tracking.
    MenuItem.Action.CHAT -> MenuEvent.OnChatClicked(context, tracking)
    MenuItem.Action.COOKIE_PREFERENCES -> MenuEvent.OnCookiesPolicyClicked
    else -> MenuEvent.OnClick(link, tracking)
}
