package app.hexcolor

import androidx.compose.ui.graphics.Color

/**
 * Parses a "#RRGGBB" or "#AARRGGBB" colour; anything else, including a missing "#", gives
 * [default].
 */
fun Color.Companion.parseOrDefault(default: Color, hex: String): Color {
    if (!hex.startsWith("#")) return default
    val digits = hex.substring(1)
    if (!digits.all { it in '0'..'9' || it.lowercaseChar() in 'a'..'f' }) return default
    val value = digits.toLongOrNull(16) ?: return default
    return when (digits.length) {
        6 -> Color(0xFF000000 or value)
        8 -> Color(value)
        else -> default
    }
}
