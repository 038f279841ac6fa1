/*
 * Ignores the density and returns an offset of x 0 and y offset, taken as raw pixels.
 */
package app.ui.compose2

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class PixelOffsetLambda(private val offset: Int) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, offset)
    }
}
