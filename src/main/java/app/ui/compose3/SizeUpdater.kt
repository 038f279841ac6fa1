package app.ui.compose3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

/** Stores the given size scaled by [scale], writing the state only when the value changes. */
class SizeUpdater(val scale: Float, val sizeState: MutableState<Size>) : (Size) -> Unit {

    override fun invoke(size: Size) {
        val width = size.width * scale
        val height = size.height * scale
        // Writing only on change spares readers of sizeState. For example, 100x40 with scale 1.5
        // stores 150x60.
        if (sizeState.value.width != width || sizeState.value.height != height) {
            sizeState.value = Size(width, height)
        }
    }
}
