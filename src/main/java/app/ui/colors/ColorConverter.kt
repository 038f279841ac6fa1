package app.ui.colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.hexcolor.parseOrDefault
import app.ui.theme.Color2

/**
 * Turns the colours the backend sends (hex strings or design tokens) into Compose colours. A
 * missing or unreadable value gives the caller's default.
 */
object ColorConverter {

    /** The colour in [hex] ("#RRGGBB" or "#AARRGGBB"), or [default]. */
    fun parse(hex: String?, default: Color): Color = hex?.let { Color.parseOrDefault(default, it) } ?: default

    fun parseColor(hex: String?, default: Color): Color = parse(hex, default)

    /** The colour of token [color], or [default] when there is none. */
    fun parse(color: Color2?, default: Color): Color = color?.toColor() ?: default

    /** The colour of token [color], or [default] when there is none. */
    fun parseColor(color: Color2?, default: Color): Color = color?.toColor() ?: default

    fun toColor(color: Color2): Color = color.toColor()

    /** The colour in [hex], or Color.Unspecified when it does not parse. */
    fun toColor(hex: String): Color = parse(hex, Color.Unspecified)

    fun toComposeColor(color: Color2): Color = color.toColor()

    fun toComposeColor(hex: String): Color = toColor(hex)

    /** The colour in [hex] as an ARGB value; transparent black when it does not parse. */
    fun toColorLong(hex: String): Long = parse(hex, Color.Transparent).toArgb().toLong()
}
