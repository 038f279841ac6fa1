/*
 * Adds a background of the given color, clipped to a pill shape, to a modifier; Button uses it for
 * the icon box when borderColor is set.
 */
package app.buttonui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// stateless class, singleton instance
object ApplyShapeModifier : (Modifier, Color) -> Modifier {
    override fun invoke(modifier: Modifier, color: Color): Modifier {
        // The Int overload takes percent, so the corners are fully rounded.
        val shape = RoundedCornerShape(100)

        return modifier.background(color, shape)
    }
}
