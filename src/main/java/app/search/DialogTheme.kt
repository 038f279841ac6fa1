package app.search

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorDefaults

/** Text colour of dialog titles, messages and neutral buttons. */
val OnSurfaceColor: Color = ColorDefaults.onSurface

/** Colour of a dialog's dismissing (negative) button. */
val Red: Color = ColorDefaults.error

/** Corner shape of the app's alert dialogs. */
val AlertDialogRoundedCorner = RoundedCornerShape(12.dp)

/** The styling shared by the app's alert dialogs, provided to their content. */
object DialogTheme {
    val textColor: Color get() = OnSurfaceColor
    val negativeColor: Color get() = Red
    val shape get() = AlertDialogRoundedCorner
}

val LocalDialogTheme = staticCompositionLocalOf { DialogTheme }

/** Text styles of the dialogs. */
object TextStyles {
    val titleTextStyle = TextStyle(color = OnSurfaceColor, fontWeight = FontWeight.Bold, fontSize = 18.sp)
}

/**
 * Draws an annotated text in [textStyle], aligned by [textAlign] when one is given, over at most
 * [maxLines] lines.
 */
@Composable
fun AnnotatedTextComposable(
    textModel: AnnotatedString,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    StyledTextField(
        modifier = modifier,
        text = textModel,
        maxLines = maxLines,
        style = if (textAlign != null) textStyle.copy(textAlign = textAlign) else textStyle,
    )
}
