/*
 * Renders a menu header in Compose from a MenuHeader model. MenuHeaderWidget converts the model
 * into UI state, replaces nullable fields with concrete defaults, and passes them to
 * MenuHeaderContent. MenuHeaderContent picks one of four layouts by style and can draw a band
 * above or below it. HeaderTexts, PersonalInfoContent, SectionTitle and ThemedSurface are those
 * layouts, and Divider is the rounded band used at both borders. Spacing is read from
 * LocalDimensions at composition time, while the three private dp constants fix the avatar size
 * and the band shape.
 */
@file:JvmName("MenuHeaderWidgetKt")

package app.menu.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.MenuHeader
import coil.compose.SubcomposeAsyncImage
import app.search.spacerHeightD as SmallSpacer
import app.search.StyledTextField as SpannedTextField
import app.ui.colors.ColorConverter.parseColor as convertToColor
import app.ui.theme.AppTypography
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.theme.ColorDefaults
import app.helpers.EmptyValues
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent as ThemeContentLocals

/**
 * Used as both the width and the height of the avatar box, so the avatar is a 64dp circle.
 */
private val ItemMinHeight = 64.dp

/**
 * Height of the Divider band, 16dp.
 */
private val ItemPadding = 16.dp

/**
 * Radius of the Divider's top corners; at 18dp it is larger than the 16dp band height.
 */
private val ItemInset = 18.dp

/**
 * Stacks a headline label over a body value on a full-width strip filled with color. Only the
 * value gets medium vertical padding, which separates it from the label above and from the strip's
 * bottom edge.
 */
@Composable
fun HeaderTexts(
    color: Color,
    label: AnnotatedString,
    value: AnnotatedString
) = Column(
    modifier = Modifier.fillMaxWidth().background(color),
) {
    SpannedTextField(
        modifier = Modifier.paddingHorizontal(LocalDimensions.current.spacing.medium),
        text = label,
        style = AppTypography.Headline.medium,
    )
    SpannedTextField(
        modifier = Modifier
            .paddingVertical(LocalDimensions.current.spacing.medium)
            .paddingHorizontal(LocalDimensions.current.spacing.medium),
        text = value,
        style = AppTypography.body.regular,
    )
}

/**
 * Draws a full-width 16dp band with rounded top corners. The caller's modifier comes first in the
 * chain, so a background set there fills the whole rectangle before the clip. Only the trailing
 * color, transparent by default, is clipped to the rounded shape.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = ColorDefaults.Transparent
) = Box(
    modifier = modifier
        .fillMaxWidth()
        .height(ItemPadding)
        .clip(RoundedCornerShape(topStart = ItemInset, topEnd = ItemInset))
        .background(color)
)

@Composable
fun MenuHeaderWidget(
    menuHeader: MenuHeader
) {
    // Seeded synchronously so the first frame already has content; remember is keyed on
    // menuHeader, so this state is rebuilt when a different menuHeader is passed in.
    val headerUiState = remember(menuHeader) {
        mutableStateOf(menuHeader.toMenuHeaderUiState())
    }

    // Keyed on menuHeader, so this runs when the widget enters composition and whenever
    // menuHeader changes, and rewrites the state with the same conversion.
    LaunchedEffect(menuHeader) {
        headerUiState.value = menuHeader.toMenuHeaderUiState()
    }

    ThemeContentLocals {
        val uiState = headerUiState.value

        // Nullable fields are resolved here: a missing border style becomes NONE, and a missing
        // title or subtitle becomes EmptyValues.emptyText. The avatar and description stay
        // nullable because PersonalInfoContent checks them itself.
        MenuHeaderContent(
            headerStyle = uiState.style,
            borderStyle = uiState.borderStyle ?: MenuHeader.BorderStyle.NONE,
            color = convertToColor(
                uiState.backgroundColor,
                ColorDefaults.Background
            ),
            avatarUrl = uiState.avatar,
            title = uiState.title ?: EmptyValues.emptyText,
            subtitle = uiState.subtitle ?: EmptyValues.emptyText,
            description = uiState.description
        ) {
            // This trailing slot is shown only by the PERSONAL_INFO_SECTION layout. It reads
            // subtitle straight from the state, not the resolved uiState.subtitle used above.
            SpannedTextField(
                text = headerUiState.value.subtitle,
                style = AppTypography.body.regular,
            )
        }
    }
}

/**
 * Lays out one header: an optional top band, then the body chosen by headerStyle, then an optional
 * bottom band. Only TOP and BOTTOM draw bands, so NONE draws the body alone.
 */
@Composable
fun MenuHeaderContent(
    headerStyle: MenuHeader.Style,
    borderStyle: MenuHeader.BorderStyle,
    color: Color,
    avatarUrl: String?,
    title: AnnotatedString,
    subtitle: AnnotatedString,
    description: AnnotatedString?,
    content: @Composable () -> Unit,
) = Column(
    modifier = Modifier.fillMaxWidth()
) {
    if (borderStyle == MenuHeader.BorderStyle.TOP) {
        Divider(
            modifier = Modifier.background(color),
        )
    }
    // Only the MENU body receives color, and only PERSONAL_INFO_SECTION uses content; the other
    // branches ignore both.
    when (headerStyle) {
        MenuHeader.Style.MENU -> HeaderTexts(
            color = color,
            label = title,
            value = subtitle
        )

        MenuHeader.Style.PERSONAL_INFO -> PersonalInfoContent(
            avatarUrl,
            title,
            subtitle,
            description
        )

        MenuHeader.Style.SECTION -> SectionTitle(
            title
        )

        MenuHeader.Style.PERSONAL_INFO_SECTION -> ThemedSurface(title, content)
    }
    // The bottom band stacks a medium-thick divider, a small-thick divider and a 16dp Divider, all
    // in color, so its total height is medium plus small plus 16dp.
    if (borderStyle == MenuHeader.BorderStyle.BOTTOM) {
        HorizontalDivider(
            thickness = LocalDimensions.current.spacing.medium,
            color = color,
        )
        HorizontalDivider(
            thickness = LocalDimensions.current.spacing.small,
            color = color,
        )
        Divider(
            modifier = Modifier.background(color),
        )
    }
}

/**
 * Shows an avatar beside a text column of title (up to two lines), subtitle (one line) and an
 * optional description.
 */
@Composable
fun PersonalInfoContent(
    avatarUrl: String?,
    title: AnnotatedString,
    subtitle: AnnotatedString,
    description: AnnotatedString?
) = Row(
    modifier = Modifier
        .paddingTop(LocalDimensions.current.insets.large)
        .padding(LocalDimensions.current.insets.medium)
        .fillMaxWidth()
) {
    Box(
        modifier = Modifier
            .paddingHorizontal(LocalDimensions.current.spacing.medium)
            .clip(CircleShape)
            .size(ItemMinHeight),
        contentAlignment = Alignment.Center
    ) {
        // A null or empty address such as "" skips the load entirely. Any other address is
        // fetched, and the placeholder drawable is shown while the image loads.
        if (avatarUrl != null && avatarUrl.length != 0) {
            SubcomposeAsyncImage(
                model = avatarUrl,
                contentDescription = null,
                loading = {
                    Image(
                        painter = painterResource(R.drawable.ui_menu_header_avatar),
                        contentDescription = null
                    )
                }
            )
        } else {
            // Placeholder avatar when no image address is available
            Image(
                painter = painterResource(R.drawable.ui_menu_header_avatar),
                contentDescription = null
            )
        }
    }
    Column {
        SpannedTextField(
            text = title,
            maxLines = 2,
            style = AppTypography.body.bold
        )
        SmallSpacer()
        SpannedTextField(
            text = subtitle,
            maxLines = 1,
            style = AppTypography.caption.regular
        )
        // The description and its spacer are left out when the description is null or its text is
        // empty. Int.MAX_VALUE removes any line limit.
        if (description != null && description.text.length != 0) {
            SmallSpacer()
            SpannedTextField(
                text = description,
                maxLines = Int.MAX_VALUE,
                style = AppTypography.caption.regular
            )
        }
    }
}

/**
 * Puts the title and the caller's content in one row, where weight(1f) lets the title take
 * whatever width the content leaves. The row gets its own ThemeContentLocals wrapper, nested
 * inside the one MenuHeaderWidget already applies.
 */
@Composable
fun ThemedSurface(
    title: AnnotatedString,
    content: @Composable () -> Unit
) = ThemeContentLocals {
    Row(
        modifier = Modifier
            .background(ColorDefaults.Transparent)
            .paddingHorizontal(LocalDimensions.current.spacing.medium)
            .paddingVertical(LocalDimensions.current.spacing.medium)
    ) {
        SpannedTextField(
            modifier = Modifier.weight(1f),
            text = title,
            style = AppTypography.label.bold
        )
        content()
    }
}

/**
 * Renders the SECTION style as a bold title with large top padding and medium side padding.
 */
@Composable
fun SectionTitle(
    title: AnnotatedString,
) = SpannedTextField(
    modifier = Modifier
        .paddingTop(LocalDimensions.current.spacing.large)
        .paddingHorizontal(LocalDimensions.current.spacing.medium),
    text = title,
    style = AppTypography.body.bold
)
