/*
 * Ignores its argument and returns a new Modifier that paints the selected-background colour in a
 * rectangle, so callers must chain it with then.
 */
package app.debug.language

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.theme.ColorDefaults

object BackgroundModifierFunction : (Modifier) -> Modifier {
    override fun invoke(
        modifier: Modifier
    ): Modifier = Modifier.background(ColorDefaults.selectedBackground, RectangleShape)
}
