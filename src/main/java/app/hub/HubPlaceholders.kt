/*
 * Draws a skeleton of the hub screen while it loads, using shimmer blocks in place of real
 * content. HubPlaceholder stacks the header, tab row and product list placeholders from top to
 * bottom. Each section reads its spacing from LocalThemeSpacers, so it must be composed where that
 * local is provided. The header and tab strips sit on a shimmerHighlight background, while the
 * product area uses shimmerBase, which sets the product section apart from the strips above it.
 */
@file:JvmName("HubPlaceholders")

package app.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.product.compose.showPlaceholder
import app.product.compose.shimmer
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingStart
import app.ui.padding.paddingVertical
import app.theme.ColorDefaults
import app.ui.theme.LocalDimensions as LocalThemeSpacers

@Composable
fun HubPlaceholder() {
    Column {
        HeaderPlaceholder()
        TabsPlaceholder()
        ProductsPlaceholder()
    }
}

@Composable
fun HeaderPlaceholder() {
    Row(
        modifier = Modifier
            .Companion
            .fillMaxWidth()
            .background(color = ColorDefaults.shimmerHighlight)
            .padding(
                vertical = LocalThemeSpacers.current.elementSpacing.smadium,
                horizontal = LocalThemeSpacers.current.containerSpacing.vertical
            )
    ) {
        // RoundedCornerShape(100) is a percentage, so each block gets fully rounded ends, giving a
        // pill shape at this 28dp height.
        Box(
            modifier = Modifier
                .size(width = 87.dp, height = 28.dp)
                .clip(RoundedCornerShape(100))
                .shimmer(
                    colorFrom = ColorDefaults.shimmerBase,
                    colorTo = ColorDefaults.shimmerHighlight
                )
        )
        // A weighted spacer takes all the leftover width, so the second pill is pushed to the end
        // of the row.
        Spacer(modifier = Modifier.Companion.weight(1f))
        Box(
            modifier = Modifier
                .size(width = 153.dp, height = 28.dp)
                .clip(RoundedCornerShape(100))
                .shimmer(
                    colorFrom = ColorDefaults.shimmerBase,
                    colorTo = ColorDefaults.shimmerHighlight
                )
        )
    }
}

@Composable
fun TabsPlaceholder() {
    // Padding is applied only at the start, so the last tab runs to the row's end edge.
    Row(
        modifier = Modifier
            .Companion
            .fillMaxWidth()
            .background(color = ColorDefaults.shimmerHighlight)
            .paddingStart(LocalThemeSpacers.current.containerSpacing.medium)
            .paddingVertical(LocalThemeSpacers.current.containerSpacing.medium),
        horizontalArrangement = Arrangement.spacedBy(LocalThemeSpacers.current.elementSpacing.medium)
    ) {
        // Five tabs with equal weight split the width left after the spacedBy gaps, so each gets
        // the same width whatever the screen size.
        repeat(5) {
            TabPlaceholder(Modifier.weight(1f))
        }
    }
}

@Composable
fun TabPlaceholder(
    modifier: Modifier
) {
    // With a fixed 38dp height and bottom arrangement, the 20dp circle and 4dp bar sit at the
    // bottom, leaving any spare height above them.
    Column(
        modifier = modifier
            .height(38.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(RoundedCornerShape(100))
                .shimmer(
                    colorFrom = ColorDefaults.shimmerBase,
                    colorTo = ColorDefaults.shimmerHighlight
                )
        )
        spacerWidthD()
        Box(
            modifier = Modifier
                .size(width = 20.dp, height = 4.dp)
                .clip(RoundedCornerShape(100))
                .shimmer(
                    colorFrom = ColorDefaults.shimmerBase,
                    colorTo = ColorDefaults.shimmerHighlight
                )
        )
    }
}

@Composable
fun ProductsPlaceholder() {
    Column(
        modifier = Modifier
            .Companion
            .fillMaxSize()
            .background(color = ColorDefaults.shimmerBase)
            .paddingAll(LocalThemeSpacers.current.containerSpacing.horizontal)
            .paddingAll(LocalThemeSpacers.current.containerSpacing.vertical)
    ) {
        // This 258dp by 20dp pill stands in for a section title above the product rows, and uses
        // shimmer with its default colours.
        Box(
            modifier = Modifier
                .Companion
                .paddingHorizontal(LocalThemeSpacers.current.elementSpacing.medium)
                .size(width = 258.dp, height = 20.dp)
                .clip(RoundedCornerShape(100))
                .shimmer()
        )
        spacerWidthD()
        // The row count is fixed at ten and is not fitted to the screen height.
        repeat(10) {
            showPlaceholder()
        }
    }
}
