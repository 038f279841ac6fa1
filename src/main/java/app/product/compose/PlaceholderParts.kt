package app.product.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.theme.ColorDefaults
import app.ui.theme.AppDimensions
import app.ui.theme.LocalDimensions

// Shared pieces of the loading placeholders of the store, hub and store-list screens.

/** A placeholder shape whose colour pulses between colorFrom and colorTo. */
fun Modifier.shimmer(
    colorFrom: Color = ColorDefaults.shimmerBase,
    colorTo: Color = ColorDefaults.shimmerHighlight,
): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    val color by transition.animateColor(
        initialValue = colorFrom,
        targetValue = colorTo,
        animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Reverse),
        label = "shimmer",
    )
    background(color)
}

/** The small horizontal gap between two placeholder shapes of a row. */
@Composable
fun HorizontalSpacer() {
    Spacer(modifier = Modifier.width(LocalDimensions.current.spacing.small))
}

/** The small vertical gap between two placeholder lines of a column. */
@Composable
fun VerticalSpacer() {
    Spacer(modifier = Modifier.height(LocalDimensions.current.spacing.small))
}

/** The theme's dimensions, read for their corner radius. */
@Composable
@ReadOnlyComposable
fun currentRadius(): AppDimensions = LocalDimensions.current
