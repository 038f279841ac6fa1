package app.product.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.theme.ColorDefaults

/**
 * Draws the store border with the given width and shape on a modifier.
 */
class BorderModifierFunction(
    private val borderWidth: Dp,
    private val shape: Shape
) : Function1<Modifier, Modifier> {
    override fun invoke(modifier: Modifier): Modifier {
        // The border color is always ColorDefaults.border; only width and shape vary per instance.
        val borderStroke = BorderStroke(borderWidth, ColorDefaults.border)
        return modifier.border(borderStroke, shape)
    }
}
