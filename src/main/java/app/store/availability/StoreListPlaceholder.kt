/*
 * Draws a scrollable loading skeleton for the store list. It shows a header block with a small
 * shimmering circle and a shimmering title bar, followed by three loading rows, each with a
 * divider under it. The outer column carries the placeholder effect and scrolls vertically. Each
 * loading row adds its own padding and placeholder effect on top of that.
 */
package app.store.availability

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.product.compose.showPlaceholder
import app.product.compose.shimmer
import app.theme.ColorDefaults
import app.ui.theme.LocalDimensions

@Composable
internal fun StoreListPlaceholder() {
    // The outer column scrolls with its own remembered state, so a skeleton taller than the screen
    // can still be scrolled through.
    Column(
        modifier = Modifier.placeholderEffect().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        val dimens = LocalDimensions.current

        Column(modifier = Modifier
            .fillMaxWidth(1f)
            .background(color = ColorDefaults.background, shape = RectangleShape)
        ) {
            // The square is 28 by 28 dp and is clipped with a 100 percent corner radius, so it
            // shows as a circle; the padding comes before the size, so the spacing lies outside
            // the circle.
            Spacer(modifier = Modifier
                .padding(top = dimens.spacing.itemGap)
                .padding(horizontal = dimens.spacing.elementSpacing)
                .width(28.dp)
                .height(28.dp)
                .clip(RoundedCornerShape(100))
                .shimmer(colorFrom = ColorDefaults.shimmerBase, colorTo = ColorDefaults.background)
            )

            val sizes = LocalSizes.current

            // Because the horizontal padding comes before fillMaxWidth, the bar takes 60 percent
            // of the width left after that padding; the full-radius clip rounds its ends, and it
            // sits below the circle by the section spacing.
            Spacer(modifier = Modifier
                .padding(top = dimens.spacing.sectionSpacing)
                .padding(horizontal = dimens.spacing.elementSpacing)
                .fillMaxWidth(0.6f)
                .height(sizes.placeholder.titleHeight)
                .clip(RoundedCornerShape(100))
                .height(sizes.placeholder.subtitleHeight)
                .shimmer(colorFrom = ColorDefaults.shimmerBase, colorTo = ColorDefaults.background)
            )
        }

        // Three loading rows follow the header, each with a divider under it.
        LoadingIndicator()
        Divider()
        LoadingIndicator()
        Divider()
        LoadingIndicator()
        Divider()
    }
}

@Composable
private fun LoadingIndicator(modifier: Modifier? = null) {
    // When no modifier is passed, a plain Modifier is used; the element spacing then pads the row
    // on every side before the placeholder effect is added.
    Column(
        modifier = (modifier ?: Modifier).padding(LocalDimensions.current.spacing.elementSpacing).placeholderEffect(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        showPlaceholder()
        IndicatorRow(true)
    }
}
