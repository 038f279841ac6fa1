/*
 * Clips a modifier to a rounded shape with the theme's medium radius when rounding is on, and
 * otherwise returns the modifier unchanged.
 */
package app.components2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import app.theme.LocalRadius

class BackgroundModifier(
    private val isRounded: Boolean
) {

    fun Modifier.applyBackground(): Modifier = composed {
        if (isRounded) {
            clip(RoundedCornerShape(LocalRadius.current.medium))
        } else {
            this
        }
    }
}
