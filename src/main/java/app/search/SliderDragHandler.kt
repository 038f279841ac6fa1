/*
 * Runs as an onGloballyPositioned callback. Each pass stores the measured width in pixels in
 * offsetState. While layoutState still equals widthState and callbackState is 0, it widens
 * layoutState to the larger of itself and that width and stores the gap in callbackState.
 */
package app.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Updates the measured width and offset states when the layout is positioned.
 */
class SliderDragHandler(
    val widthState: Dp,
    val deltaState: Density,
    val offsetState: MutableState<Float>,
    val layoutState: MutableState<Dp>,
    val callbackState: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p0: LayoutCoordinates) {
        val rawX = p0.size.width.toFloat()
        offsetState.value = rawX
        val threshold = widthState
        if (layoutState.value == threshold && offsetState.value != -1.0F) {
            if (callbackState.value == 0.0F) {
                // Example at density 2 with layoutState 100 dp: a 150 px width gives max(200, 150)
                // = 200, so layoutState stays 100 dp and callbackState becomes 50, which stops
                // later updates. A 250 px width gives 125 dp and a gap of 0, and layoutState then
                // no longer matches widthState.
                val contentWidth = maxOf(with(deltaState) { layoutState.value.toPx() }, offsetState.value)
                val boundsWidth = with(deltaState) { contentWidth.toDp() }
                layoutState.value = boundsWidth
                callbackState.value = kotlin.math.abs(offsetState.value - contentWidth)
            }
        }
    }
}
