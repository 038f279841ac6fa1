package app.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Font size of body text in the chat composer. */
val textFontSize: TextUnit = 16.sp

/** Line height of body text in the chat composer. */
val textLineHeight: TextUnit = 20.sp
