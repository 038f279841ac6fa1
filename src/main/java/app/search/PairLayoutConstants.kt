package app.search

import androidx.compose.ui.unit.dp

/** Spacings of the caption-over-dots layout (PairLayout). */
internal object PairLayoutConstants {
    /** Gap between caption and dots when both have the same height. */
    val SameSizeSpacing = 4.dp

    /** Gap between caption and dots when their heights differ. */
    val DifferentSizeSpacing = 8.dp

    /** Space kept between the caption's bottom and the dots. */
    val CaptionDotsSpacing = 8.dp

    /** How far the dots reach up into the caption's area. */
    val CaptionDotOverlap = 2.dp
}
