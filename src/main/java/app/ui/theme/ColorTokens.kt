package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The token's colour, or [default] when there is no token. */
fun Color2?.toColorOr(default: Color): Color = this?.toColor() ?: default
