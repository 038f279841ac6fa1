/*
 * A text foreground style that paints with a shader brush at a given alpha and reports
 * Color.Unspecified as its color.
 */
package app.ui.style

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import app.compose.util.HashCombiner

data class BrushStyle(val value: ShaderBrush, override val alpha: Float) : TextForegroundStyle {
    override val color: Color
        get() = Color.Unspecified

    override val brush: Brush
        get() = value

    override fun merge(other: TextForegroundStyle): TextForegroundStyle = HashCombiner.merge(this, other)
    /**
     * Falls back to other only when this style equals Unspecified.
     */
    override fun takeOrElse(other: () -> TextForegroundStyle): TextForegroundStyle =
        if (this != TextForegroundStyle.Unspecified) this else other()
}
