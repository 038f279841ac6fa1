/*
 * Maps each ButtonVariant to container, content and border colours (colorsOf) and each ButtonSize
 * to padding (paddingOf), then AppButton draws a Material OutlinedButton with them. Every variant,
 * filled or not, goes through OutlinedButton: a filled look comes from a non-transparent container
 * and an outlined look from a non-null border. The disabled colours are handed to Material's
 * disabled slots, while the border, icon tint and text colour are picked here by enabled.
 * EverliButtonContent reuses colorsOf and paddingOf, so changing a variant here changes both
 * buttons.
 */
package app.buttonui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography
import app.ui.theme.Color2
import app.ui.theme.DefaultTextColor
import app.ui.theme.Palette

/** Container, content and border colours of a button variant. */
internal class VariantColors(val container: Color, val content: Color, val border: Color?) {
    /** A disabled filled button turns light grey with grey text; a disabled outline or text button keeps no fill. */
    val disabledContainer: Color get() = if (container == Color.Transparent) Color.Transparent else Palette.Gray20
    /**
     * Every variant's disabled content is the same grey, whatever its enabled content colour.
     */
    val disabledContent: Color get() = Palette.Gray60
    /**
     * Only a variant that has a border gets a disabled one: PRIMARY stays borderless, and
     * OUTLINE_RED goes from Red to Gray30.
     */
    val disabledBorder: Color? get() = border?.let { Palette.Gray30 }

    /**
     * Icon tint and Text colour override the button's content colour, so callers pass this
     * enabled-aware value to keep them grey when disabled.
     */
    fun content(enabled: Boolean): Color = if (enabled) content else disabledContent
    fun border(enabled: Boolean): Color? = if (enabled) border else disabledBorder
}

/**
 * The when is exhaustive over the enum, so a new ButtonVariant will not compile until it gets a
 * branch here.
 */
internal fun colorsOf(variant: ButtonVariant): VariantColors = when (variant) {
    ButtonVariant.PRIMARY -> VariantColors(Palette.Green, Palette.White, null)
    ButtonVariant.OUTLINE -> VariantColors(Color.Transparent, Palette.Green, Palette.Green)
    ButtonVariant.TEXT -> VariantColors(Color.Transparent, Palette.Green, null)
    ButtonVariant.TEXT_GREEN_110 -> VariantColors(Color.Transparent, Color2.GREEN_110.toColor(), null)
    ButtonVariant.TEXT_VIOLET -> VariantColors(Color.Transparent, Color2.PURPLE_100.toColor(), null)
    ButtonVariant.OUTLINE_RED -> VariantColors(Color.Transparent, Palette.Red, Palette.Red)
    // Here the border differs from the text colour: a light grey outline around Ink text.
    ButtonVariant.OUTLINE_BLACK_TEXT -> VariantColors(Color.Transparent, Palette.Ink, Palette.Gray30)
    ButtonVariant.RED_100 -> VariantColors(Palette.Red, Palette.White, null)
    ButtonVariant.RED_100_OUTLINE -> VariantColors(Color.Transparent, Palette.Red, Palette.Red)
    ButtonVariant.BRAND_FACEBOOK -> VariantColors(Color2.FACEBOOK.toColor(), Palette.White, null)
    ButtonVariant.BRAND_GOOGLE_PAY -> VariantColors(Palette.Ink, Palette.White, null)
    ButtonVariant.BRAND_APPLE -> VariantColors(Palette.Ink, Palette.White, null)
    ButtonVariant.TEXT_BLACK_100 -> VariantColors(Color.Transparent, Palette.Ink, null)
    ButtonVariant.TEXT_NAVY_100 -> VariantColors(Color.Transparent, Palette.Navy, null)
    ButtonVariant.BLUE_100 -> VariantColors(Palette.Blue, Palette.White, null)
    ButtonVariant.SECONDARY_FILLED -> VariantColors(Palette.Green10, Palette.Green, null)
    ButtonVariant.SECONDARY_OUTLINE -> VariantColors(Color.Transparent, Palette.Navy, Palette.Gray20)
}

/**
 * Each step down trims 4dp on both axes: NORMAL 16/12, SMALL 12/8, TINY 8/4.
 */
internal fun paddingOf(size: ButtonSize): PaddingValues = when (size) {
    ButtonSize.NORMAL -> PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    ButtonSize.SMALL -> PaddingValues(horizontal = 12.dp, vertical = 8.dp)
    ButtonSize.TINY -> PaddingValues(horizontal = 8.dp, vertical = 4.dp)
}

/**
 * The app's button: [variant] gives its colours and border, [size] its padding. It shows
 * [content] when given, else the optional [icon] followed by [text].
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    text: AnnotatedString? = null,
    size: ButtonSize = ButtonSize.NORMAL,
    enabled: Boolean = true,
    textStyle: TextStyle? = null,
    icon: Painter? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    val colors = colorsOf(variant)
    // OutlinedButton is used even for filled variants; the null border of PRIMARY-like variants
    // removes its outline.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = colors.container,
            contentColor = colors.content,
            disabledContainerColor = colors.disabledContainer,
            disabledContentColor = colors.disabledContent,
        ),
        border = colors.border(enabled)?.let { BorderStroke(1.dp, it) },
        contentPadding = paddingOf(size),
    ) {
        // A content slot replaces icon and text entirely; both are ignored when content is given.
        if (content != null) {
            content()
        } else {
            if (icon != null) {
                // The icon is decorative (no description); the text beside it labels the button.
                Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = colors.content(enabled))
            }
            // With no content, no icon and no text, the button is drawn empty.
            if (text != null) {
                // A span in the dynamic text's default colour (none of its own) takes the variant's content colour.
                val label = buildAnnotatedString {
                    // The spans are copied first and the colour styles are added after them, so on
                    // the marked ranges the added colour wins. Example: a span from 0 to 5 in
                    // DefaultTextColor takes the variant's content colour, while a span in Red
                    // keeps red.
                    append(text)
                    text.spanStyles.filter { it.item.color == DefaultTextColor }
                        .forEach { addStyle(SpanStyle(color = colors.content(enabled)), it.start, it.end) }
                }
                // This colour reaches only characters without a span colour of their own; the
                // style falls back to Body.medium.
                Text(text = label, style = textStyle ?: AppTypography.Body.medium, color = colors.content(enabled))
            }
        }
    }
}
