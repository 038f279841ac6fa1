/*
 * Draws the full-screen placeholder that OrdersScreenSingletons hands to the orders screen while
 * it loads. It is one Column on the background colour: an OptionalSection, a short bar sized from
 * the theme's element spacing, then three PosterPlaceholder entries stacked from the top.
 */
package feature.profile.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.height
import app.ui.lambdas.OptionalSection
import app.ui.lambdas.PosterPlaceholder
import app.ui.lambdas.shimmerSizedHeight
import app.ui.theme.LocalDimensions
import app.theme.ColorDefaults

object OrdersLoadingSkeleton {
    @Composable
    fun showSkeleton() {
        val modifier = Modifier.background(ColorDefaults.background, RectangleShape)
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            OptionalSection(true)
            val dimensions = LocalDimensions.current
            val spacing = dimensions.elementSpacing
            val spacing2 = dimensions.elementSpacing
            // A title-like bar with small spacing above and medium below, as tall as the medium
            // spacing and 22% of the available width; spacing and spacing2 hold the same value.
            Box(
                modifier = Modifier.padding(
                        top = spacing.small,
                        bottom = spacing2.medium
                    ).height(dimensions.elementSpacing.medium).fillMaxWidth(0.22F).shimmerSizedHeight()
            )
            PosterPlaceholder()
            PosterPlaceholder()
            PosterPlaceholder()
        }
    }
}
