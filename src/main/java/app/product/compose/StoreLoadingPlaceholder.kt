/*
 * Draws a shimmering skeleton of a store row: a 72×52 dp rounded image box, a horizontal spacer,
 * then a column of two equal bars split by a vertical spacer.
 */
package app.product.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalDimensions as dimensionsLocal

// Loading placeholder for a store row: an image box followed by two text lines.
@Composable
fun showPlaceholder() {
    // Padding is read from the current dimensions' container spacing, medium horizontally and
    // small vertically.
    Row(
        modifier = Modifier.padding(
            horizontal = dimensionsLocal.current.containerSpacing.medium,
            vertical = dimensionsLocal.current.containerSpacing.small
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The corner radius comes from currentRadius(), and clip precedes shimmer() in the chain
        // so whatever shimmer() draws is bounded by the rounded outline.
        Box(
            modifier = Modifier
                .size(72.dp, 52.dp)
                .clip(RoundedCornerShape(currentRadius().cornerRadius))
                .shimmer()
        )
        HorizontalSpacer()
        Column {
            // Both bars share this 135×16 dp size, and RoundedCornerShape(100) gives each fully
            // rounded ends, a pill shape.
            val widthValue = 135.dp
            val heightValue = 16.dp
            Box(
                modifier = Modifier
                    .size(widthValue, heightValue)
                    .clip(RoundedCornerShape(100))
                    .shimmer()
            )
            VerticalSpacer()
            Box(
                modifier = Modifier
                    .size(widthValue, heightValue)
                    .clip(RoundedCornerShape(100))
                    .shimmer()
            )
        }
    }
}
