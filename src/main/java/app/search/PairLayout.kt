/*
 * Places up to two children in a container. When both exist, it centers each horizontally and
 * stacks them above the bottom edge. The gap between them is larger or smaller depending on
 * whether the two given sizes match. With only one child, that child goes at the left edge,
 * centered vertically.
 */
package app.search

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

internal class PairLayout(
    private val firstPlaceable: Placeable?,
    private val secondPlaceable: Placeable?,
    private val density: MeasureScope,
    private val containerWidth: Int,
    private val containerHeight: Int,
    private val firstSize: Int?,
    private val secondSize: Int?,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val first = firstPlaceable
        val second = secondPlaceable
        if (first != null && second != null) {
            // Both sizes must be non-null whenever both placeables exist, or the !! operators
            // throw.
            val firstHeightPx = firstSize!!
            val secondHeightPx = secondSize!!
            val currentSpacing =
                if (firstHeightPx == secondHeightPx) PairLayoutConstants.SameSizeSpacing else PairLayoutConstants.DifferentSizeSpacing
            val spacingBetweenPx = with(density) { currentSpacing.roundToPx() }
            val totalPxBetweenCaptionAndDots =
                with(density) { PairLayoutConstants.CaptionDotsSpacing.roundToPx() } + spacingBetweenPx
            val dotOverlapPadding =
                with(density) { PairLayoutConstants.CaptionDotOverlap.roundToPx() } + second.height - firstHeightPx

            val captionPlaceableX = (containerWidth - first.width) / 2
            // With containerHeight 100, secondSize 10 and 12 px between them, first is placed at y
            // 78.
            val captionPlaceableY = containerHeight - secondHeightPx - totalPxBetweenCaptionAndDots
            placementScope.run {
                first.place(captionPlaceableX, captionPlaceableY)
            }
            val slashContainerPlaceableX = (containerWidth - second.width) / 2
            // This is measured from first's top. With an overlap of 4, a second height of 20 and
            // firstSize 10, the padding is 14, so second's top sits 14 px above first's.
            val slashContainerPlaceableY = captionPlaceableY - dotOverlapPadding
            placementScope.run {
                second.place(slashContainerPlaceableX, slashContainerPlaceableY)
            }
            return
        }

        if (first != null) {
            // A lone child is left-aligned at x 0, unlike the horizontally centered pair.
            val targetX = 0
            val targetY = (containerHeight - first.height) / 2
            placementScope.run { first.place(targetX, targetY) }
            return
        }
        if (second != null) {
            val targetX = 0
            val targetY = (containerHeight - second.height) / 2
            placementScope.run { second.place(targetX, targetY) }
        }
    }
}
