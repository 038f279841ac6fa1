package app.text

import androidx.compose.ui.graphics.Color
import app.hexcolor.parseOrDefault

/** The colour written in [hex] ("#RRGGBB" or "#AARRGGBB"), or [default] when it does not parse. */
fun parseHexColor(default: Color, hex: String): Color = Color.parseOrDefault(default, hex)

/** Reads colours written as hex strings. */
object HexColorParser {
    /** The colour written in [hex], or [default] when it does not parse. */
    fun parse(default: Color, hex: String): Color = parseHexColor(default, hex)
}
