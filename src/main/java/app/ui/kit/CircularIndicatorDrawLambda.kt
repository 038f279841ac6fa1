/*
 * Draws a circular progress indicator: first a full 360° track in backgroundColor, then an arc in
 * color placed from four State values read at each draw.
 */
package app.ui.kit

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import kotlin.math.max

internal class CircularIndicatorDrawLambda(
    private val strokeWidth: Dp,
    private val backgroundColor: Color,
    private val color: Color,
    private val stroke: Stroke,
    private val currentRotation: State<Float>,
    private val arcEnd: State<Float>,
    private val arcStart: State<Float>,
    private val baseRotation: State<Float>,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {

        drawScope.drawCircularIndicator(
            color = backgroundColor,
            stroke = stroke,
            startAngle = 0f,
            sweep = 360f
        )

        // Scales the rotation by 216° per unit and wraps it to 360, so a value of 2.0 gives 432 %
        // 360 = 72°.
        val rotationAndOffset = (currentRotation.value * 216f) % 360f
        val arcEndValue = arcEnd.value
        val currentSweep = abs(arcEndValue - arcStart.value)
        val offset = baseRotation.value + (rotationAndOffset + -90f)
        val arcStartAngle = arcStart.value + offset

        val startAngleAdjustment = if (stroke.cap == StrokeCap.Butt) {
            0f
        } else {
            // Half the stroke width as an angle in degrees on the indicator's radius
            val sizeWithoutStroke = ProgressIndicatorSize / 2
            // Dividing Dp by Dp gives a Float ratio, which is the stroke's angle in radians.
            // Multiplying by 57.29578 converts it to degrees, and dividing by 2 halves it. For
            // example, a 4.dp stroke with a 40.dp size gives 4 / 20 × 57.29578 / 2 ≈ 5.73°.
            strokeWidth / sizeWithoutStroke * 57.29578f / 2f
        }
        val currentStartAngle = startAngleAdjustment + arcStartAngle

        drawScope.drawCircularIndicator(
            color = color,
            stroke = stroke,
            startAngle = currentStartAngle,
            sweep = max(currentSweep, 0.1f)
        )
    }
}
