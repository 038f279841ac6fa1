package app.text

import androidx.compose.ui.graphics.Color
import app.hexcolor.parseOrDefault

/** The colour written in [hex] ("#RRGGBB" or "#AARRGGBB"), or [default] when it does not parse. */
fun parseHexColor(default: Color, hex: String): Color = Color.parseOrDefault(default, hex)
