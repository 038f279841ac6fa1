/*
 * Groups skeleton colors, dimensions and shapes into one theme value.
 */
package app.ui.theme

data class SkeletonTheme(
    val colors: SkeletonColors,
    val dimensions: SkeletonDimensions,
    val shapes: SkeletonShapes,
)
