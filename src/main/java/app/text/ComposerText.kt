package app.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The style in effect here (LocalTextStyle) with the given style's set values over it. */
@Composable
fun resolveTextStyle(style: TextStyle): TextStyle = LocalTextStyle.current.merge(style)
