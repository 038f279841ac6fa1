/*
 * Draws a 48dp pill-shaped, clickable row holding a styled label and, when an icon is given, a
 * 36dp icon box after a spacer. Spacing comes from the theme's dimensions local, and the end
 * padding shrinks when an icon is present. The icon box gets a shaped background only when
 * borderColor is non-null, and the icon falls back to the default tint when iconColor is null.
 */
package app.buttonui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.colors.AppColors
import app.ui.theme.Color2 as ColorToken
import app.search.StyledTextField
import app.search.spacerWidthH
import app.ui.modifier.thenIfNotNull as applyIfNotNull
import app.ui.theme.ThemeLocals
import app.ui.theme.AppTypography

@Composable
fun Button(
    modifier: Modifier,
    onClick: () -> Unit,
    text: AnnotatedString?,
    backgroundColor: Color?,
    borderColor: Color?,
    icon: Painter?,
    iconColor: Color?
) {
    // A null backgroundColor throws IllegalStateException during composition instead of drawing a
    // button with no fill.
    if(backgroundColor == null) {
        throw IllegalStateException("Invalid Primary color in ButtonWidget")
    }

    val dimens = ThemeLocals.dimensionsLocal.current

    // With an icon, the end padding drops to the small spacing, so the icon box sits nearer the
    // pill's edge.
    val padding = if(icon == null) PaddingValues(horizontal = dimens.elementSpacing.medium)
                  else PaddingValues(start = dimens.elementSpacing.medium, end = dimens.elementSpacing.small)

    // The caller's modifier is applied first; clickable follows so the whole 48dp pill responds
    // to taps.
    val material = modifier
                    .clickable { onClick() }
                    .background(backgroundColor, RoundedCornerShape(100))
                    .height(48.dp)
                    .padding(padding)

    Row(
        modifier = material,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StyledTextField(
            text = text,
            style = AppTypography.label.medium.copy(color = ColorToken.BLACK_100.toColor()),
        )

        // Without an icon the row ends after the label, so neither the spacer nor the icon box is
        // composed.
        if(icon == null) return@Row

        spacerWidthH()
        Box(
            modifier = Modifier.size(36.dp).applyIfNotNull(borderColor, ApplyShapeModifier),
            contentAlignment = Alignment.TopStart
        ) {
            // contentDescription reuses the label's plain text, so it is null when text is null.
            Icon(
                painter = icon,
                contentDescription = text?.text,
                modifier =  Modifier
                    .align(Alignment.Center)
                    .padding(6.dp),
                tint = iconColor ?: AppColors.defaultIconTint
            )
        }
    }
}
