/*
 * Draws one badge line in Compose: an optional icon at the given size and optional text, in one
 * row with 4 dp between them, centred vertically, both tinted with the same Color2.
 */
package it.rallenex.design.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.AppIcon
import app.ui.theme.Color2
import app.ui.theme.TypographyStyle

/**
 * A badge line: an optional icon of [size] followed by [text], both in [color]. Draws nothing when
 * there is neither text nor icon.
 */
@Composable
fun BadgeText(
    icon: AppIcon?,
    text: CharSequence?,
    size: Dp,
    color: Color2,
    textStyle: TypographyStyle,
    modifier: Modifier = Modifier,
) {
    // Returning here emits no Row at all, so the caller's modifier (padding, background, click) is
    // not applied either; an empty string counts as no text.
    if (icon == null && text.isNullOrEmpty()) return
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            AppIcon(modifier = Modifier.size(size), icon = icon, tint = color.toColor())
        }
        if (!text.isNullOrEmpty()) {
            Text(text = text.toString(), style = textStyle.toTextStyle(), color = color.toColor())
        }
    }
}
