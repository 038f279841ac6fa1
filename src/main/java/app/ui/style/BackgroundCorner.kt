package app.ui.style

/**
 * Corners of a dynamic text background. The name is the annotation tag the text carries, which
 * the span background painter reads (ROUNDED or SQUARED).
 */
enum class BackgroundCorner {
    ROUNDED,
    SQUARED,
}
