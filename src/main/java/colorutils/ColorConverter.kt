package colorutils

import androidx.compose.ui.graphics.Color
import app.ui.theme.Color2

/**
 * Turns the colours the server sends (design-token names already read as [Color2], or "#RRGGBB" /
 * "#AARRGGBB" strings) into Compose colours, falling back to a default when there is none or it
 * cannot be read.
 */
object ColorConverter {

    /** The token's colour, or [default] when the server sent none. */
    fun parseColor(color: Color2?, default: Color): Color =
        color?.let { toColor(it) } ?: default

    /** A hex colour string, or [default] when it is missing or not a colour. */
    fun parseColor(color: String?, default: Color): Color =
        color?.let { hex -> runCatching { Color(toColorLong(hex)) }.getOrNull() } ?: default

    fun toColor(color: Color2): Color = Color(color.argb)

    /**
     * "#RRGGBB" (opaque) or "#AARRGGBB" as an ARGB value; throws IllegalArgumentException for
     * anything else.
     */
    fun toColorLong(hex: String): Long {
        val digits = hex.trim().removePrefix("#")
        val value = digits.toLongOrNull(16)
        require(value != null && (digits.length == 6 || digits.length == 8)) { "Unknown color: $hex" }
        return if (digits.length == 6) value or 0xFF000000L else value
    }
}
