/*
 * TextWidget turns a Text model into Compose UI. It first builds a widget state with
 * toTextWidgetState, then uses the model's style to choose a layout. CARD and CARD_LEFT render as
 * a Surface card with a shape and elevation, and every other style renders as a flat block with a
 * background. Both layouts draw an optional title row, with an icon on either side, above the
 * message. Annotation clicks in the text become OnLinkClick actions. setWidgetContent hosts the
 * widget inside a ComposeView.
 */
package app.ui.widget

import androidx.compose.foundation.background
import app.ui.colors.ColorConverter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.architecture.UiAction
import app.theme.AppTheme
import app.theme.LocalIcons
import app.theme.LocalRadius
import app.ui.theme.LocalTypography
import app.ui.padding.paddingEnd
import app.ui.padding.paddingStart
import app.ui.theme.ThemeContent
import app.search.StyledTextField
import app.ui.icons.DynamicIconFactory
import app.architecture.OnLinkClick
import app.ui.theme.LocalDimensions as dimensionsLocal
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.Text

/**
 * Lays out an optional leading icon, the title text and an optional trailing icon in one
 * full-width, vertically centred row.
 */
@Composable
fun TitleWithIcons(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    titleStyle: TextStyle,
    color: Color,
    textAlign: TextAlign,
    icon: DynamicIcon?,
    icon1: DynamicIcon?,
    iconSize: Dp = LocalIcons.current.size.small,
    spacing: Dp = dimensionsLocal.current.elementSpacing.small,
    onUIAction: ((String, String) -> Unit)?
) {
    // Only Center centres the row's contents; Justify, End and every other alignment fall back to
    // Start, so the icons stay beside the text at the row's start.
    val arrangement = when (textAlign) {
        TextAlign.Center -> Arrangement.Center
        else -> Arrangement.Start
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding on the icon's end side puts the gap between the icon and the title; a null icon
        // draws nothing and leaves no gap.
        icon?.let { DynamicIconFactory.render(Modifier.paddingEnd(spacing).size(iconSize), it) }
        // The row's color and alignment are copied into the title style, so they replace whatever
        // color and alignment titleStyle already had.
        StyledTextField(
            text = title,
            maxLines = Int.MAX_VALUE,
            style = titleStyle.copy(color = color, textAlign = textAlign),
            onAnnotationClick = onUIAction
        )
        // The trailing icon mirrors the leading one, with its gap on the start side.
        icon1?.let { DynamicIconFactory.render(Modifier.paddingStart(spacing).size(iconSize), it) }
    }
}


/**
 * Flat variant used for every style except the card styles: a column holding an optional title row
 * and the message, over a rectangular background.
 */
@Composable
fun MessageBlock(
    modifier: Modifier?,
    title: AnnotatedString?, message: AnnotatedString,
    titleStyle: TextStyle, textColor: Color, textAlign: TextAlign,
    backgroundColor: Color,
    icon: DynamicIcon?,
    icon1: DynamicIcon?,
    iconSize: Dp,
    spacing: Dp,
    onUIAction: ((String, String) -> Unit)?
) {
    // A caller-supplied modifier replaces this whole chain, so backgroundColor and the container
    // padding are applied only when modifier is null; passing plain Modifier gives no background
    // at all.
    val resolvedModifier = modifier ?: Modifier.fillMaxWidth()
        .background(backgroundColor, RectangleShape)
        .padding(
            start = dimensionsLocal.current.containerSpacing.horizontal,
            top = dimensionsLocal.current.containerSpacing.vertical,
            end = dimensionsLocal.current.containerSpacing.horizontal,
            bottom = dimensionsLocal.current.containerSpacing.vertical
        )

    Column(modifier = resolvedModifier) {

        title?.let {
            TitleWithIcons(
                title = it,
                titleStyle = titleStyle,
                color = textColor,
                textAlign = textAlign,
                icon = icon,
                icon1 = icon1,
                iconSize = iconSize,
                spacing = spacing,
                onUIAction = onUIAction
            )
            // The gap is added whenever a title exists and the message has text, even if the title
            // itself is empty; the card variant also checks the title's text.
            if (message.text.isNotEmpty()) {
                Spacer(modifier = Modifier.height(dimensionsLocal.current.elementSpacing.tiny))
            }
        }


        // The message is always drawn, even when empty, and uses body typography rather than
        // titleStyle; only the color and alignment are shared with the title.
        StyledTextField(
            modifier = Modifier.fillMaxWidth(),
            text = message,
            maxLines = Int.MAX_VALUE,
            style = LocalTypography.current.body.medium.copy(color = textColor, textAlign = textAlign),
            onAnnotationClick = onUIAction
        )
    }
}

@Composable
fun TextWidget(
    modifier: Modifier? = null,
    text: Text,
    iconSize: Dp = LocalIcons.current.size.small,
    spacing: Dp = dimensionsLocal.current.elementSpacing.small,
    onUIAction: (UiAction) -> Unit
) {
    // The state is built again whenever a different Text arrives. text.style is read directly below, so
    // style-derived values follow the newest argument.
    val state = remember(text) { mutableStateOf(text.toTextWidgetState()) }

    // Rebuilds the widget state once, when the composition starts
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once when TextWidget enters composition and does not
        // restart when text changes; later changes are picked up by the remember key above.
        state.value = text.toTextWidgetState()
    }

    ThemeContent {
        // Reading through the delegate subscribes this content to the state, so assigning
        // state.value recomposes the chosen block.
        val widgetState by state

        // CARD and CARD_LEFT take the Surface variant, which receives shape and elevation but not
        // iconSize or spacing, so cards use the TitleWithIcons defaults; every other style takes
        // the flat block.
        when (text.style) {
            Text.TextStyle.CARD, Text.TextStyle.CARD_LEFT -> {
                // A null titleColor or backgroundColor becomes Color.Unspecified; titleColor is
                // used for both the title and the message, and link clicks keep only the second
                // callback string.
                MessageBlockWithSurface(
                    modifier = modifier,
                    title = widgetState.title,
                    message = widgetState.message,
                    titleStyle = text.style.getTextStyle(),
                    textColor = widgetState.titleColor?.let { ColorConverter.toColor(it) }
                        ?: Color.Unspecified,
                    textAlign = text.style.getTextAlign(),
                    backgroundColor = widgetState.backgroundColor?.let { ColorConverter.toColor(it) }
                        ?: Color.Unspecified,
                    shape = text.style.getTextShape(),
                    elevation = text.style.getTextElevation(),
                    icon = widgetState.titleIcon,
                    icon1 = widgetState.titleIconRight,
                    onUIAction = { _, link -> onUIAction(OnLinkClick(link)) }
                )
            }

            else -> {
                MessageBlock(
                    modifier = modifier,
                    title = widgetState.title,
                    message = widgetState.message,
                    titleStyle = text.style.getTextStyle(),
                    textColor = widgetState.titleColor?.let { ColorConverter.toColor(it) }
                        ?: Color.Unspecified,
                    textAlign = text.style.getTextAlign(),
                    backgroundColor = widgetState.backgroundColor?.let { ColorConverter.toColor(it) }
                        ?: Color.Unspecified,
                    icon = widgetState.titleIcon,
                    icon1 = widgetState.titleIconRight,
                    iconSize = iconSize,
                    spacing = spacing,
                    onUIAction = { _, link -> onUIAction(OnLinkClick(link)) }
                )
            }
        }
    }
}

@Composable
fun Text.TextStyle.getTextStyle(): TextStyle {
    // CARD_LEFT uses medium body type and every other style uses medium title type, so a left
    // card's title is no larger than its message.
    val style = when (this) {
        Text.TextStyle.CARD_LEFT -> LocalTypography.current.body.medium
        else -> LocalTypography.current.title.medium
    }
    return style
}

@Composable
fun Text.TextStyle.getTextAlign(): TextAlign {
    // CARD, APP_VERSION and HEADING are centred; for example, CARD gives Center, which also makes
    // TitleWithIcons centre the icons and title as one group.
    val textAlign = when (this) {
        Text.TextStyle.CARD -> TextAlign.Center
        Text.TextStyle.APP_VERSION -> TextAlign.Center
        Text.TextStyle.HEADING -> TextAlign.Center
        else -> TextAlign.Start
    }
    return textAlign
}

@Composable
fun Text.TextStyle.getTextShape(): Shape {
    // CARD gets the small corner radius and CARD_LEFT the medium one; other styles get a plain
    // rectangle, though only the card path reads the shape.
    return when (this) {
        Text.TextStyle.CARD -> RoundedCornerShape(LocalRadius.current.small)
        Text.TextStyle.CARD_LEFT -> RoundedCornerShape(LocalRadius.current.medium)
        else -> RectangleShape
    }
}

@Composable
fun Text.TextStyle.getTextElevation(): Dp {
    // Only CARD is raised; CARD_LEFT draws a rounded surface with no elevation.
    return when (this) {
        Text.TextStyle.CARD -> dimensionsLocal.current.elevation.medium
        else -> dimensionsLocal.current.elevation.none
    }
}

/**
 * Card variant: the title row and message are drawn inside a Surface that supplies the shape,
 * color and elevation.
 */
@Composable
fun MessageBlockWithSurface(
    modifier: Modifier? = null,
    title: AnnotatedString?,
    message: AnnotatedString,
    titleStyle: TextStyle,
    textColor: Color,
    textAlign: TextAlign,
    backgroundColor: Color,
    shape: Shape,
    elevation: Dp,
    icon: DynamicIcon?,
    icon1: DynamicIcon?,
    onUIAction: ((String, String) -> Unit)? = null
) {
    // Without a caller modifier, the container spacing becomes an outer margin around the Surface;
    // a supplied modifier drops that margin entirely.
    val resolvedModifier = modifier ?: Modifier.fillMaxWidth().padding(
        horizontal = dimensionsLocal.current.containerSpacing.horizontal,
        vertical = dimensionsLocal.current.containerSpacing.vertical
    )

    Surface(
        modifier = resolvedModifier,
        shape = shape,
        color = backgroundColor,
        elevation = elevation
    ) {
        // Inner padding uses the horizontal container spacing on all four sides, so the vertical
        // spacing value is not used inside the card.
        Column(
            modifier = Modifier.padding(dimensionsLocal.current.containerSpacing.horizontal)
        ) {
            title?.let {
                TitleWithIcons(
                    title = it,
                    titleStyle = titleStyle,
                    color = textColor,
                    textAlign = textAlign,
                    icon = icon,
                    icon1 = icon1,
                    onUIAction = onUIAction
                )
            }
            // The gap appears only when both the title and the message have text, so an empty
            // title or empty message adds no blank space.
            if (title != null) {
                if (title.text.isNotEmpty() && message.text.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(dimensionsLocal.current.elementSpacing.tiny))
                }
            }
            StyledTextField(
                modifier = Modifier.fillMaxWidth(),
                text = message,
                maxLines = Int.MAX_VALUE,
                style = AppTheme.typography.body.medium.copy(color = textColor, textAlign = textAlign),
                onAnnotationClick = onUIAction
            )
        }
    }
}

fun ComposeView.setWidgetContent(
    modifier: Modifier?,
    text: Text,
    onUIAction: (UiAction) -> Unit
) {
    // The composition is kept while the view sits in a pooling container such as a RecyclerView,
    // and is disposed once the view is detached from the window or released from the pool.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    // iconSize and spacing are not passed here, so views hosted this way always use the theme's
    // small icon size and small element spacing.
    setContent { TextWidget(modifier = modifier, text = text, onUIAction = onUIAction) }
}
