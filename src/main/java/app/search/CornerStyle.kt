package app.search

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corners of a span background: ROUNDED boxes have a corner radius, SQUARED ones none. stroke is
 * the width of an outline around the box (none for both).
 */
enum class CornerStyle(val radius: Dp, val stroke: Dp) {
    ROUNDED(radius = 4.dp, stroke = 0.dp),
    SQUARED(radius = 0.dp, stroke = 0.dp),
}
