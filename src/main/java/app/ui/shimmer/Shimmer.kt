package app.ui.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.search.ShimmerModifier
import app.theme.ColorDefaults

/**
 * The loading shimmer: a diagonal gradient band of [highlightColor] (at 0.3 alpha) sweeping over
 * [color] every 1.5 seconds.
 */
fun Modifier.shimmer(
    color: Color = ColorDefaults.shimmerBase,
    highlightColor: Color = ColorDefaults.shimmerHighlight,
): Modifier = composed { ShimmerModifier(color, 1.0f, highlightColor, 0.3f, 1500).invoke(this) }
