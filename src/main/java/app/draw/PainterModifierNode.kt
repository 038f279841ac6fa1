/*
 * Sizes and draws a Painter as a layout and draw modifier. measure and the four intrinsic queries
 * pass constraints through modifyConstraints. That method either keeps the incoming maximums or
 * derives a size from the painter's intrinsic size, scaled by contentScale and clamped into the
 * constraints. draw scales the painter to the content bounds, places it with alignment and
 * translates the canvas there. It then draws the painter with alpha and colorFilter, undoes the
 * translation and draws the wrapped content over it.
 */
package app.draw

import androidx.compose.ui.Modifier
import app.alignment.Alignment
import app.ads2.UnitConverters
import app.bridge3.ScreenSize
import app.constraints.ConstraintsUtils
import androidx.compose.ui.geometry.Size
import app.graphics.ColorFilter
import app.layout.ContentScale
import app.layout.IntrinsicMeasurable
import app.layout.Measurable
import app.layout.MeasureResult
import app.layout.MeasureScope
import app.painter.Painter
import app.scaling.ScaleOps
import app.sizing.SizeUtils
import app.sorting.ContentDrawScope
import app.sorting.DrawModifierNode
import app.sorting.IntrinsicMeasureScope
import app.sorting.LayoutModifierNode
import kotlin.math.max

internal class PainterModifierNode : Modifier.Node(), LayoutModifierNode, DrawModifierNode {
    lateinit var painter: Painter
    /**
     * Intrinsic sizing applies only when this is true and the painter reports a specified
     * intrinsic size; see useIntrinsicSize.
     */
    var sizeToIntrinsics: Boolean = false
    lateinit var alignment: Alignment
    lateinit var contentScale: ContentScale
    var alpha: Float = 0f
    var colorFilter: ColorFilter? = null

    override fun needsIntrinsicSize(): Boolean {
        return false
    }
    override fun onReset() {

    }

    /**
     * With intrinsic sizing, the result is the larger of the child's min intrinsic height and the
     * minimum height of the modified constraints built from dimension; without it, the child alone
     * decides.
     */
    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, dimension: Int): Int {
        return if (useIntrinsicSize()) {
            val desiredSize = modifyConstraints(ConstraintsUtils.create(0, dimension, 7))
            val intrinsic = measurable.minIntrinsicHeight(dimension)
            max(ScreenSize.minHeight(desiredSize), intrinsic)
        } else {
            measurable.minIntrinsicHeight(dimension)
        }
    }

    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, dimension: Int): Int {
        return if (useIntrinsicSize()) {
            val desiredSize = modifyConstraints(ConstraintsUtils.create(dimension, 0, 13))
            val intrinsic = measurable.minIntrinsicWidth(dimension)
            max(ScreenSize.minWidth(desiredSize), intrinsic)
        } else {
            measurable.minIntrinsicWidth(dimension)
        }
    }

    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, dimension: Int): Int {
        return if (useIntrinsicSize()) {
            val desiredSize = modifyConstraints(ConstraintsUtils.create(0, dimension, 7))
            val intrinsic = measurable.maxIntrinsicHeight(dimension)
            // As in the min case, the modified constraints' minimum height is compared, here
            // against the child's max intrinsic height.
            max(ScreenSize.minHeight(desiredSize), intrinsic)
        } else {
            measurable.maxIntrinsicHeight(dimension)
        }
    }

   override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurable: IntrinsicMeasurable, dimension: Int): Int {
        return if (useIntrinsicSize()) {
            val desiredSize = modifyConstraints(ConstraintsUtils.create(dimension, 0, 13))
            val intrinsic = measurable.maxIntrinsicWidth(dimension)
            max(ScreenSize.minWidth(desiredSize), intrinsic)
        } else {
            measurable.maxIntrinsicWidth(dimension)
        }
    }

    override fun draw(contentDrawScope: ContentDrawScope) {
        val srcSize = painter.intrinsicSize
        // An infinite, NaN or unspecified painter dimension falls back to the draw area's; for
        // example, a painter of infinite width drawn in a 200 by 100 area is treated as 200 wide.
        val srcWidth = if (hasFiniteWidth(srcSize)) Size.width(srcSize) else Size.width(contentDrawScope.size)
        val srcHeight = if (hasFiniteHeight(srcSize)) Size.height(srcSize) else Size.height(contentDrawScope.size)
        val srcSizeSpecified = SizeUtils.size(srcWidth, srcHeight)
        // A zero-width or zero-height area skips computeScaleFactor and draws the painter at size
        // 0.
        val scaledSize = if (Size.width(contentDrawScope.size) == 0f || Size.height(contentDrawScope.size) == 0f) {
            0L
        } else {
            ScaleOps.scaleSize(
                srcSizeSpecified,
                contentScale.computeScaleFactor(srcSizeSpecified, contentDrawScope.size)
            )
        }

        val position = alignment.align(
            UnitConverters.intSize(Math.round(Size.width(scaledSize)), Math.round(Size.height(scaledSize))),
            UnitConverters.intSize(
                Math.round(Size.width(contentDrawScope.size)),
                Math.round(Size.height(contentDrawScope.size))
            ),
            contentDrawScope.layoutDirection
        )

        // The aligned offset is packed with x in the high 32 bits and y in the low 32 bits.
        val dx = (position shr 32).toInt().toFloat()
        val dy = (position and 0xffffffff).toInt().toFloat()
        val canvasDrawScope = contentDrawScope.canvasDrawScope
        canvasDrawScope.drawContext.transform.translate(dx, dy)
        // The finally block undoes the translation even if the painter throws, so drawContent and
        // later draws use the untranslated canvas.
        try {
            with(painter) {
                // draw the painter
                contentDrawScope.draw(scaledSize, alpha, colorFilter)
            }
        } finally {
            canvasDrawScope.drawContext.transform.translate(-dx, -dy)
        }
        contentDrawScope.drawContent()
    }

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // Create the measureable with modified constraints based on whether sized to intrinsics
        // was specified or not.
        val placeable = measurable.measure(
            modifyConstraints(constraints)
        )
        // The layout takes the child's measured size and places the child at the origin; the
        // painter's own offset is applied only in draw.
        val w = placeable.width
        val h = placeable.height
        return scope.layout(w, h, emptyMap()) {
            place(placeable, 0, 0)
        }
    }

    fun useIntrinsicSize(): Boolean {
        // 9205357640488583168L is a size whose width and height are both NaN
        return sizeToIntrinsics && painter.intrinsicSize != 9205357640488583168L
    }

    /**
     * Returns constraints with the size pinned: either the original maximums, or the painter's
     * intrinsic size, scaled by contentScale when intrinsic sizing applies, clamped into the
     * original range.
     */
    fun modifyConstraints(originalConstraints: Long): Long {
        val hasFixedDimensions = ScreenSize.hasFixedWidth(originalConstraints) && ScreenSize.hasFixedHeight(originalConstraints)
        val shouldMatchSize = ScreenSize.hasFixedHeightOnly(originalConstraints) && ScreenSize.hasFixedWidthOnly(originalConstraints)
        // Because && binds tighter than ||, this returns early either when intrinsic sizing is off
        // and both dimensions are fixed, or whenever shouldMatchSize holds, whether or not
        // intrinsic sizing is on.
        if (!useIntrinsicSize() && hasFixedDimensions || shouldMatchSize) {
            return ScreenSize.copy(
                originalConstraints,
                ScreenSize.maxWidth(originalConstraints),
                0,
                ScreenSize.maxHeight(originalConstraints),
                0,
                10)
        }
        val srcSize = painter.intrinsicSize
        // An unspecified painter dimension falls back to the minimum constraint before clamping.
        val width = if (hasFiniteWidth(srcSize)) Math.round(Size.width(srcSize)) else ScreenSize.minWidth(originalConstraints)
        val height = if (hasFiniteHeight(srcSize)) Math.round(Size.height(srcSize)) else ScreenSize.minHeight(originalConstraints)
        // Each dimension is clamped into the constraint range first; for example, a painter 500
        // wide under a max width of 300 gives 300 here.
        var constraints = SizeUtils.size(
            ConstraintsUtils.constrainWidth(width, originalConstraints).toFloat(),
            ConstraintsUtils.constrainHeight(height, originalConstraints).toFloat()
        )

        if (useIntrinsicSize()) {
            // With intrinsic sizing, the unclamped painter dimension becomes the source size,
            // falling back to the clamped value for an unspecified dimension; contentScale then
            // fits that source into the clamped box.
            val minWidth = if (!hasFiniteWidth(painter.intrinsicSize)) {
                Size.width(constraints)
            } else {
                Size.width(painter.intrinsicSize)
            }
            val minHeight = if (!hasFiniteHeight(painter.intrinsicSize)) {
                Size.height(constraints)
            } else {
                Size.height(painter.intrinsicSize)
            }

            val minSize = SizeUtils.size(minWidth, minHeight)

            // A zero clamped dimension makes the size 0 instead of scaling.
            constraints = if (Size.width(constraints) == 0f || Size.height(constraints) == 0f) {
                0L
            } else {
                // Scale the source size by the content scale factor and use the result as the constraints.
                ScaleOps.scaleSize(
                    minSize,
                    contentScale.computeScaleFactor(
                        minSize,
                        constraints
                    )
                )
            }
        }
        // The scaled size is rounded and clamped again, since scaling can leave the constraint
        // range.
        val finalWidth = ConstraintsUtils.constrainWidth(
            Math.round(Size.width(constraints)),
            originalConstraints
        )
        val finalHeight = ConstraintsUtils.constrainHeight(
            Math.round(Size.height(constraints)),
            originalConstraints
        )
        return ScreenSize.copy(
            originalConstraints,
            finalWidth,
            0,
            finalHeight,
            0,
            10
        )
    }

    fun hasFiniteHeight(size: Long): Boolean {
        // A height counts as finite only when the size is not the unspecified sentinel and the
        // height is neither infinite nor NaN; hasFiniteWidth applies the same checks to the width.
        return !Size.equals(size, 9205357640488583168L) && !Size.height(size).isInfinite() && !Size.height(size).isNaN()
    }

    fun hasFiniteWidth(size: Long): Boolean {
        return !Size.equals(size, 9205357640488583168L) && !Size.width(size).isInfinite() && !Size.width(size).isNaN()
    }

    override fun toString(): String =
        "PainterModifier(painter=$painter, sizeToIntrinsics=$sizeToIntrinsics, " +
                "alignment=$alignment, alpha=$alpha, colorFilter=$colorFilter)"
}
