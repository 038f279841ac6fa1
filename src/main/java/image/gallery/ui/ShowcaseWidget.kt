/*
 * Renders a showcase as a clickable card from a UI state derived from the showcase. Inside is a
 * column with the title, an optional subtitle and an image row. The row appears only when there
 * are images or a show-more value. A tap reports tracking first and then the link, each only when
 * present.
 */
package image.gallery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.architecture.OnLinkClick
import app.architecture.SendEvents
import app.architecture.UiAction
import app.ui.theme.Color2
import app.ui.theme.ThemeLocals
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.Showcase

/**
 * The showcase card: title and subtitle over a row of product images, closed by a "show more"
 * badge when the preview has more than it shows. The state starts from the widget (no images,
 * not loading); a tap sends the tracking and opens the link.
 */
@Composable
fun ShowcaseWidget(showcase: Showcase, onUIAction: (UiAction) -> Unit) {
    // The state is remembered with showcase as its key, so it is rebuilt only when a showcase that
    // is not equal arrives, which resets the images and the loading flag.
    val state = remember(showcase) { showcase.toShowcaseUIState() }
    // Spacing comes from the theme's composition local, so the card's padding and gaps follow the
    // surrounding theme dimensions.
    val spacing = ThemeLocals.dimensionsLocal.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.containerSpacing.medium, vertical = spacing.containerSpacing.small)
            .clickable {
                // Tracking goes out before the link action, so the event is sent first. Either
                // call is skipped when its value is null.
                state.tracking?.let { onUIAction(SendEvents(it)) }
                state.link?.let { onUIAction(OnLinkClick(it)) }
            },
    ) {
        Column(
            modifier = Modifier.padding(spacing.containerSpacing.medium),
            verticalArrangement = Arrangement.spacedBy(spacing.elementSpacing.small),
        ) {
            // The title is always drawn; the subtitle only when it is not null.
            Text(text = state.title)
            state.subtitle?.let { Text(text = it) }
            // The row is left out only when both are absent. With no images but a show-more value,
            // the badge is drawn alone.
            if (state.images.isNotEmpty() || state.showMoreValue != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.elementSpacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each image becomes a 48 dp thumbnail with 8 dp rounded corners, loaded by
                    // Coil from its mobile URL, with the accessibility text as its content
                    // description.
                    state.images.forEach { image ->
                        AsyncImage(
                            model = image.mobileImageUrl,
                            contentDescription = image.accessibilityText,
                            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
                        )
                    }
                    // The badge is a 48 dp circle, the same size as the thumbnails. Without a
                    // given background it falls back to Color2.GRAY_10.
                    state.showMoreValue?.let { more ->
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background((state.showMoreBackground ?: Color2.GRAY_10).toColor()),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(text = more)
                        }
                    }
                }
            }
        }
    }
}
