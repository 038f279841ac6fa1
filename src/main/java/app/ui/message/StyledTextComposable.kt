/*
 * Wraps a painter, a string and a color so that invoking the object draws a Material Icon with
 * that painter, description and tint.
 */
package app.ui.message

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class StyledTextComposable(
    private val styledText: Painter,
    private val plainText: String,
    private val textColor: Color
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = styledText,
            contentDescription = plainText,
            tint = textColor
        )
    }
}
