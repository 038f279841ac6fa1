/*
 * Draws a full-width row tinted with the header's background colour, holding at most one visual
 * and an optional title, centred vertically and spaced by the theme's small spacing.
 */
package app.coloredheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dynamictext.buildAnnotatedString
import app.ui.icons.DynamicIconFactory
import app.ui.theme.LocalDimensions
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.ColoredHeader

/**
 * A header band in the widget's background colour: its icon, or else its image, then its title.
 * Whatever the backend leaves out is not drawn.
 */
@Composable
fun ColoredHeader(coloredHeader: ColoredHeader) {
    val spacing = LocalDimensions.current.elementSpacing
    // Padding comes after background, so the colour also fills the padded area, not just the
    // content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(coloredHeader.backgroundColor.toColor())
            .padding(spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = coloredHeader.imageId
        val imageUrl = coloredHeader.imageUrl
        // The icon id wins: the image URL is used only when there is no icon id and the URL is not
        // blank, so a blank URL draws no image.
        if (icon != null) {
            DynamicIconFactory.Render(icon)
        } else if (!imageUrl.isNullOrBlank()) {
            AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.size(32.dp))
        }
        coloredHeader.title?.let { title ->
            Text(text = title.buildAnnotatedString())
        }
    }
}
